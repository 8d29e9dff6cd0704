/*
 * Animates a zoom linearly around a fixed point. Each run computes elapsed milliseconds, capped at
 * duration, and sets the scale to startValue plus speed times elapsed. It reposts itself on
 * base.handler until the duration is reached.
 */
package com.mivorio.dev417090.app403327;

final class ZoomAnimationRunnable implements Runnable {

    final ImageViewTouchBase base;

    final float duration;
    final long startTime;
    final float startValue;
    final float speed;
    final float targetX;
    final float targetY;

    ZoomAnimationRunnable(ImageViewTouchBase base,
                          float duration,
                          long startTime,
                          float startValue,
                          float speed, float targetX, float targetY) {
        this.base = base;
        this.duration = duration;
        this.startTime = startTime;
        this.startValue = startValue;
        this.speed = speed;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Capping the elapsed time makes the last frame land exactly on startValue + speed ×
        // duration; for example, start 1, speed 0.005 per ms and duration 200 end at 2.
        float currentMs = Math.min(duration, now - startTime);
        float targetScale = startValue + (speed * currentMs);
        base.zoomTo(targetScale, targetX, targetY);
        // Once elapsed time reaches duration, the runnable stops reposting, so the final zoom is
        // applied exactly once.
        if (currentMs < duration) {
            base.handler.post(this);
        }
    }

}
