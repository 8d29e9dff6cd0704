/*
 * Turns gestures on an ImageViewTouch into zoom, pan and click actions. Double tap steps the zoom,
 * fling and scroll move the image, and long press and confirmed single tap fire the view's long
 * click and click. Fling and scroll are dropped when either event has more than one pointer or a
 * pinch is in progress, which leaves two-finger gestures to scaling.
 */
package com.mivorio.dev417090.app403327;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends
        GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch touch;

    ImageViewGestureListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float scale = touch.getScale();
        float targetScale = touch.nextDoubleTapZoom(scale, touch.getMaxZoom());
        // The next double-tap zoom is clamped to the range 0.9 to max zoom and stored as
        // currentScaleFactor, so a following pinch starts from it.
        targetScale = Math.min(touch.getMaxZoom(),
                Math.max(targetScale, 0.9f));
        touch.currentScaleFactor = targetScale;
        touch.zoomTo(targetScale, e.getX(), e.getY(), 200);
        touch.invalidate();
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX,
                                 float velocityY) {
        // GestureDetector can pass a null first event; such flings are ignored.
        if (e1 == null) {
            return false;
        }

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        if (touch.pinchDetector.isPinching()) {
            return false;
        }

        // Fling velocity is divided by three to soften the throw; for example, 3000 pixels per
        // second becomes 1000.
        touch.fling(velocityX / 3, velocityY / 3);
        touch.invalidate();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // ImageViewScaleListener.onScale sets touch.pinched, so a long press during pinching fires
        // no long click.
        if (!touch.pinched) {
            touch.performLongClick();
            ImageViewTouch.onLongClickPerformed();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                  float distanceX,
                                  float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        if (touch.pinchDetector.isPinching()) {
            return false;
        }

        // At scale 1.0, scrolling does nothing.
        if (touch.getScale() == 1.0f) {
            return false;
        }

        // GestureDetector reports distance as previous minus current position, so negating it
        // moves the image along with the finger.
        touch.moveBy(-distanceX, -distanceY);
        touch.invalidate();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // The click listener's result wins; the default handler is consulted only when
        // performClick returns false.
        return touch.performClick() || super.onSingleTapConfirmed(e);
    }
}
