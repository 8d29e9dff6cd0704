/*
 * Animates a fling on an ImageViewTouchBase frame by frame. Each run computes the eased offset for
 * the elapsed time and pans by the part not yet applied. Once 500 ms have passed it stops
 * reposting itself and moves the photo back within the view if it is out of place.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.RectF;

final class FlingAnimationRunnable implements Runnable {

    final ImageViewTouchBase base;

    final float duration;
    /**
     * Measured with System.currentTimeMillis, the same clock that run reads.
     */
    final long startTime;
    final float distanceX;
    final float distanceY;
    /**
     * Offsets applied so far; they start at 0, so the first frame pans by the whole eased amount
     * up to that moment.
     */
    float currentX;
    float currentY;

    FlingAnimationRunnable(ImageViewTouchBase base, long startTime, float dx,
                           float dy)
    {
        this.base = base;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.distanceX = dx;
        this.distanceY = dy;
        this.currentX = 0f;
        this.currentY = 0f;
    }

    @Override
    public void run() {

        long now = System.currentTimeMillis();
        // Elapsed time is capped at 500 ms, so the last frame uses the full eased offset.
        float currentMs = Math.min(duration, now - startTime);

        float newX = Easing.easeOut(currentMs, distanceX, duration);
        float newY = Easing.easeOut(currentMs, distanceY, duration);

        // Only the change since the previous frame is applied, so the moves add up to the eased
        // total.
        base.panBy(newX - currentX, newY - currentY);
        currentX = newX;
        currentY = newY;

        if (currentMs < duration) {
            // Reposts itself each frame; once done, it recenters only if the center rect is
            // offset.
            base.handler.post(this);
        }
        else {
            RectF centerRect = base.getCenter();
            if (centerRect.left != 0 || centerRect.top != 0) {
                base.moveBy(centerRect.left, centerRect.top);
            }
        }
    }

}
