package com.mivorio.dev417090.app403327;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touch gestures into zoom and pan calls on ImageViewTouch.
 */
final class ImageViewGestureListener extends
        GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch touch;

    ImageViewGestureListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float scale = touch.getScale();
        float targetScale = touch.a(scale, touch.getMaxZoom());
        // Clamped to 0.9..getMaxZoom(). With a max of 3, a computed 5 becomes 3 and 0.5 becomes
        // 0.9.
        targetScale = Math.min(touch.getMaxZoom(),
                Math.max(targetScale, 0.9f));
        touch.c = targetScale;
        touch.a(targetScale, e.getX(), e.getY(), 200);
        touch.invalidate();
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX,
                                 float velocityY) {
        boolean onFlingHandled = false;

        // GestureDetector can pass a null first event; such flings are ignored.
        if (e1 == null) {
            return onFlingHandled;
        }

        // Multi-pointer gestures are not treated as flings.
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return onFlingHandled;
        }

        if(((ImageViewTouch) touch).t.a()) {
            return onFlingHandled;
        }

        // Velocity is cut to a third, so 900 px/s becomes 300.
        touch.e(velocityX / 3, velocityY / 3);
        touch.invalidate();
        onFlingHandled = super.onFling(e1, e2, velocityX, velocityY);
        return onFlingHandled;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // ImageViewScaleListener.onScale sets touch.f, so a long press during pinching fires no
        // long click.
        if (!touch.f) {
            touch.performLongClick();
            ImageViewTouch.e();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                  float distanceX,
                                  float distanceY) {

        boolean onScrollHandled = false;

        // GestureDetector can pass a null first event; such scrolls are ignored.
        if (e1 == null || e2 == null) {
            return onScrollHandled;
        }

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return onScrollHandled;
        }

        if(((ImageViewTouch) touch).t.a()) {
            return onScrollHandled;
        }

        // No panning at scale exactly 1.0.
        if (touch.getScale() == 1.0f) {
            return onScrollHandled;
        }

        // distanceX/Y are previous minus current position, so negating gives the finger's
        // movement.
        touch.c(-distanceX, -distanceY);
        touch.invalidate();
        onScrollHandled = super.onScroll(e1, e2, distanceX, distanceY);

        return onScrollHandled;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // A click listener takes precedence; super runs only when performClick returns false.
        return touch.performClick() || super.onSingleTapConfirmed(e);
    }
}
