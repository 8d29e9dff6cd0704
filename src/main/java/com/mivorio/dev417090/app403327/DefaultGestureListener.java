/*
 * A GestureListener that accepts every scale event by returning true.
 */
package com.mivorio.dev417090.app403327;

public class DefaultGestureListener
        implements GestureListener
{
    public boolean onScale(TwoFingerGestureDetector detector)
    {
        return true;
    }
}
