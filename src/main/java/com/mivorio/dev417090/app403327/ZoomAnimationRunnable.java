package com.mivorio.dev417090.app403327;

import android.graphics.RectF;

final class ZoomAnimationRunnable implements Runnable {

    final ImageViewTouchBase base;

    final float duration;
    final long startTime;
    final float startX;
    final float startY;
    float currentX;
    float currentY;

    ZoomAnimationRunnable(ImageViewTouchBase base, long startTime, float dx,
                          float dy)
    {
        this.base = base;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.startX = dx;
        this.startY = dy;
        this.currentX = 0f;
        this.currentY = 0f;
    }

    @Override
    public void run() {

        long now = System.currentTimeMillis();
        // Elapsed time is capped at 500 ms, so the last frame uses the full eased offset.
        float currentMs = Math.min(duration, now - startTime);

        float newX = Easing.easeOut(currentMs, startX, duration);
        float newY = Easing.easeOut(currentMs, startY, duration);

        // Only the change since the previous frame is applied, so the moves add up to the eased
        // total.
        base.d(newX - currentX, newY - currentY);
        currentX = newX;
        currentY = newY;

        if (currentMs < duration) {
            // Reposts itself each frame; once done, it recenters only if the center rect is
            // offset.
            base.k.post(this);
        }
        else {
            RectF centerRect = base.getCenter$70520eee();
            if (centerRect.left != 0 || centerRect.top != 0) {
                base.c(centerRect.left, centerRect.top);
            }
        }
    }

}
