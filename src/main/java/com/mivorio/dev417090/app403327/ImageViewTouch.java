/*
 * Adds gestures to ImageViewTouchBase. Every touch goes to a pinch detector and a gesture
 * detector, whose listeners are given this view. Double taps step the zoom through
 * nextDoubleTapZoom and animate it with zoomTo. Flings either pan a zoomed photo or, when the
 * photo already shows the matching edge, turn the page through pageController. nextDoubleTapZoom
 * keeps doubleTapDirection, and PhotoPagerImageView resets it together with currentScaleFactor
 * whenever a new bitmap is shown.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The photo view that zooms on double tap and pinch and pans on drag and fling.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /** The zoom that gestures build on. */
    float currentScaleFactor = 1f;
    /** Set by a pinch, so that its long press fires no long click; cleared at each touch down. */
    boolean pinched;
    /** Where the next double tap steps the zoom: 1 up, -1 back to 1. */
    int doubleTapDirection = 1;
    PinchDetector pinchDetector;
    private final GestureDetector gestureDetector;
    /** Turns the page when a fling goes past the photo's edge. */
    PhotoPageController pageController;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinchDetector = new PinchDetector(context, new ImageViewScaleListener(this));
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        // Both detectors see every event, the pinch detector first; returning true keeps the rest
        // of the gesture coming to this view.
        pinchDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The zoom for a double tap at scale: up by a third of maxZoom while two more steps fit, then
     * maxZoom, then back to 1.
     */
    float nextDoubleTapZoom(float scale, float maxZoom) {
        if (doubleTapDirection == 1) {
            float step = maxZoom / 3f;
            // With maxZoom 6 the step is 2: from 1, 1 + 4 <= 6 gives 3; from 3, 3 + 4 > 6 gives 6
            // and turns the direction; the next tap gives 1.
            if (scale + step * 2f <= maxZoom) {
                return scale + step;
            }
            doubleTapDirection = -1;
            return maxZoom;
        }
        doubleTapDirection = 1;
        return 1f;
    }

    /** Zooms to scale about (x, y) over durationMs. */
    void zoomTo(float scale, float x, float y, int durationMs) {
        float from = getScale();
        // Passes the start scale and the zoom change per millisecond; going from 1 to 3 over 300
        // ms passes 2/300.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), from,
                (scale - from) / durationMs, x, y));
    }

    /**
     * Flings a zoomed photo by (dx, dy). When it already shows its edge on the side it would move
     * to, the fling turns the page instead.
     */
    void fling(float dx, float dy) {
        RectF rect = getBitmapRect();
        // An unzoomed photo, or a view with no bitmap, ignores flings, leaving the swipe to the
        // pager, whose canScroll gives way at zoom 1.
        if (rect == null || getScale() <= 1f) {
            return;
        }
        // Only a mostly horizontal fling can turn the page.
        if (pageController != null && Math.abs(dx) > Math.abs(dy)) {
            // A negative dx moves the photo left toward its right edge, so when that edge already
            // reaches the view's right side the page turns instead; the 1-pixel slack absorbs
            // rounding in the mapped rect.
            if (dx < 0 && rect.right <= getWidth() + 1) {
                pageController.moveToNext();
                return;
            }
            if (dx > 0 && rect.left >= -1) {
                pageController.moveToPrevious();
                return;
            }
        }
        // Otherwise pans by (dx, dy), eased over 500 ms.
        handler.post(new FlingAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /** Called after a long press has fired its long click; nothing more to do. */
    static void onLongClickPerformed() {
    }
}
