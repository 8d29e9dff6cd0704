/*
 * Receives each pinch step's scale factor and focus point from PinchDetector.
 */
package com.mivorio.dev417090.app403327;

public interface ScaleGestureListener {
    boolean onScale(float scale, float centerX, float centerY);
}
