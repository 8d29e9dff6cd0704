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
    float c = 1f;
    /** Set by a pinch, so that its long press fires no long click; cleared at each touch down. */
    boolean f;
    /** Where the next double tap steps the zoom: 1 up, -1 back to 1. */
    int e = 1;
    PinchDetector t;
    private final GestureDetector gestureDetector;
    /** Turns the page when a fling goes past the photo's edge. */
    PhotoPageController pageController;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        t = new PinchDetector(context, new ImageViewScaleListener(this));
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            f = false;
        }
        t.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The zoom for a double tap at scale: up by a third of maxZoom while two more steps fit, then
     * maxZoom, then back to 1.
     */
    float a(float scale, float maxZoom) {
        if (e == 1) {
            float step = maxZoom / 3f;
            if (scale + step * 2f <= maxZoom) {
                return scale + step;
            }
            e = -1;
            return maxZoom;
        }
        e = 1;
        return 1f;
    }

    /** Zooms to scale about (x, y) over durationMs. */
    void a(float scale, float x, float y, int durationMs) {
        float from = getScale();
        k.post(new ScrollAnimationRunnable(this, durationMs, System.currentTimeMillis(), from,
                (scale - from) / durationMs, x, y));
    }

    /**
     * Flings a zoomed photo by (dx, dy). When it already shows its edge on the side it would move
     * to, the fling turns the page instead.
     */
    void e(float dx, float dy) {
        RectF rect = getBitmapRect();
        if (rect == null || getScale() <= 1f) {
            return;
        }
        if (pageController != null && Math.abs(dx) > Math.abs(dy)) {
            if (dx < 0 && rect.right <= getWidth() + 1) {
                pageController.moveToNext();
                return;
            }
            if (dx > 0 && rect.left >= -1) {
                pageController.moveToPrevious();
                return;
            }
        }
        k.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /** Called after a long press has fired its long click; nothing more to do. */
    static void e() {
    }
}
