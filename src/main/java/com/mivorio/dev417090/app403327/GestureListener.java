/*
 * Callback interface for scale gestures, taking the TwoFingerGestureDetector that reports them.
 */
package com.mivorio.dev417090.app403327;

public interface GestureListener {
    boolean onScale(TwoFingerGestureDetector scaleGestureDetector);
}
