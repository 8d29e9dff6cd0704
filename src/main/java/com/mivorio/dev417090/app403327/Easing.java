package com.mivorio.dev417090.app403327;

/**
 * Easing helper.
 */
public final class Easing
{
    /** Cubic ease-out from zero, scaled by {@code c}. */
    public static float easeOut(float t, float c, float d) {
        // Normalises t against d, so t = d/2 gives 0.875c and t = d gives c.
        t /= d;
        t--;
        return c * (t * t * t + 1) + 0.0f;
    }
}
