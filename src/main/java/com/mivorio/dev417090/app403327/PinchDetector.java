/*
 * Adapts ScaleGestureDetector to ScaleGestureListener. The constructor wraps the listener so that
 * each scale step passes on its factor and focus point, and isPinching reports whether the base
 * detector has a gesture in progress.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * The pinch detector of ImageViewTouch, on android.view.ScaleGestureDetector.
 */
final class PinchDetector extends ScaleGestureDetector {
    PinchDetector(Context context, final ScaleGestureListener listener) {
        super(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The listener's return value goes back to the detector, which uses it to decide
                // whether this factor was consumed.
                return listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }
        });
    }

    /** Whether a pinch is in progress. */
    final boolean isPinching() {
        return isInProgress();
    }
}
