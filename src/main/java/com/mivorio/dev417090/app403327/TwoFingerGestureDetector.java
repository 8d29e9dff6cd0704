/*
 * Tracks a two-finger gesture. updateState compares a new event with previousEvent to get both
 * pointer spans, their midpoint, the time gap and the summed pressure of the two pointers, and it
 * keeps a copy of the new event. Span lengths are computed lazily: -1 marks them stale, and
 * updateState resets them on each event. previousEvent must already hold an event with two
 * pointers before updateState runs, since it is read without a check. reset recycles both stored
 * events and clears the progress flags.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {

    public TwoFingerGestureDetector(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.edgeSlop = configuration.getScaledEdgeSlop();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Adds pointer 1's X to the difference between pointer 0's view X and raw X. The event needs
     * at least two pointers.
     */
    static float getSpanXOf(MotionEvent event) {
        return (event.getX() - event.getRawX() + event.getX(1));
    }

    static float getSpanYOf(MotionEvent event) {
        return (event.getY() - event.getRawY() + event.getY(1));
    }

    /**
     * Each field is null-checked, so reset can run when nothing is stored.
     */
    final void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        if (lastEvent != null) {
            this.lastEvent.recycle();
            this.lastEvent = null;
        }

        this.inProgress = false;
        this.pinching = false;
    }

    public final float getCurrentSpan() {
        // -1 is the stale marker set by updateState. Example: spanX 3 and spanY 4 give 5, which is
        // kept until the next event.
        if (spanLength == -1f) {
            float x = this.spanX;
            float y = this.spanY;
            spanLength = (float) Math.sqrt(x * x + y * y);
        }

        return spanLength;
    }

    public final float getPreviousSpan() {
        if (previousSpanLength == -1f) {
            float x = this.previousSpanX;
            float y = this.previousSpanY;
            this.previousSpanLength = (float) Math.sqrt(x * x + y * y);
        }

        return previousSpanLength;
    }

    final void updateState(MotionEvent event) {
        MotionEvent pe;
        if (this.lastEvent != null) {
            // The old copy is recycled before it is replaced, because obtained MotionEvents come
            // from a pool.
            this.lastEvent.recycle();
        }

        // The event is copied because the caller's instance may be reused by the system.
        this.lastEvent = MotionEvent.obtain(event);
        this.spanLength = -1;
        this.previousSpanLength = -1;
        this.scaleFactor = -1;

        // previousEvent is only read here, never replaced.
        pe = this.previousEvent;
        float ppx0 = pe.getX(0);
        float ppy0 = pe.getY(0);
        float ppx1 = pe.getX(1);
        float ppy1 = pe.getY(1);

        float px0 = event.getX(0);
        float py0 = event.getY(0);
        float px1 = event.getX(1);
        float py1 = event.getY(1);

        // The span is the vector from pointer 0 to pointer 1.
        float spanX = px1 - px0;
        float spanY = py1 - py0;

        float previousSpanX = ppx1 - ppx0;
        float previousSpanY = ppy1 - ppy0;

        this.previousSpanX = previousSpanX;
        this.previousSpanY = previousSpanY;
        this.spanX = spanX;
        this.spanY = spanY;

        // The focus is the midpoint. Example: pointers at (100, 200) and (300, 600) give a span of
        // (200, 400) and a focus of (200, 400).
        this.focusX = (px0 + spanX * 0.5f);
        this.focusY = (py0 + spanY * 0.5f);

        // Milliseconds between the two events' timestamps.
        this.timeDelta = (event.getEventTime() - pe.getEventTime());
        this.currentPressure = event.getPressure(0) + event.getPressure(1);
        this.previousPressure = pe.getPressure(0) + pe.getPressure(1);
    }

    MotionEvent previousEvent;
    float currentPressure;
    float previousPressure;
    float touchX;
    float touchY;
    long timeDelta;
    float edgeSlop;
    float focusX;
    float focusY;
    float scaleFactor;
    GestureListener listener;
    boolean inProgress;
    boolean pinching;
    Context context;
    private float spanX;
    private float spanY;
    private float previousSpanX;
    private float previousSpanY;
    /**
     * -1 means stale until getCurrentSpan recomputes it.
     */
    private float spanLength;
    private float previousSpanLength;
    private MotionEvent lastEvent;

}
