package com.mivorio.dev417090.app403327;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates the header scroll from fromScroll to toScroll over about 190 ms, re-posting itself on
 * the handler every 16 ms.
 */
final class HeaderScroller implements Runnable {
    /**
     * Allow interpolation of the scroll movement.
     */
    private final Interpolator interpolator;

    /**
     * Whether it should keep running.
     */
    private boolean running;

    /**
     * Store when we started; -1 indicates we haven't started it yet.
     */
    private long startTime;

    /**
     * The current scroll value.
     */
    private int currentScroll;

    /**
     * The scroll value to start from.
     */
    private final int fromScroll;

    /**
     * The scroll value to end at.
     */
    private final int toScroll;

    /**
     * The handler used to do the scrolling.
     */
    private final Handler handler;

    final PullToRefreshBase target;

    /**
     * Create the scroller
     */
    public HeaderScroller(PullToRefreshBase target,
            Handler handler,
            int fromScroll,
            int toScroll)
    {
        this.target = target;
        running = true;
        // -1 means not started yet. The first run only records the start time and sets no scroll.
        startTime = -1;
        // Starting at -1 makes the first run re-post itself, as long as toScroll is not -1.
        currentScroll = -1;
        this.handler = handler;
        this.fromScroll = fromScroll;
        this.toScroll = toScroll;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Stop it ASAP.
     */
    public final void stop() {
        running = false;
        // Removing callbacks also drops a frame that is already posted, so no setHeaderScroll call
        // follows stop.
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        }
        else {
            // Get time in ms since we started
            long timeElapsed = System.currentTimeMillis() - startTime;

            // Scale the elapsed time so that 190 ms maps to 1000, clamped to 0 - 1000.
            long newTimeElapsed = Math.min(timeElapsed * 1000L / 190L, 1000L);
            // The lower clamp keeps the fraction at 0 if the wall clock moves backwards.
            newTimeElapsed = Math.max(newTimeElapsed, 0);

            // We divide by 1000 here. Thus interpolateTime is a float
            // in the range 0.0 - 1.0
            float interpolateTime = newTimeElapsed / 1000.0f;

            // Example: scrolling from 0 to -120 gives rawDifference 120. At interpolation 1.0 the
            // scroll is 0 - 120 = -120, which equals toScroll and ends the reposting.
            float rawDifference = fromScroll - toScroll;

            int scrollAmount = Math.round(interpolator.getInterpolation(
                    interpolateTime) * rawDifference);

            // Example: halfway in time, AccelerateDecelerate gives 0.5, so the scroll is 0 - 60 =
            // -60.
            currentScroll = fromScroll - scrollAmount;
            target.setHeaderScroll(currentScroll);
        }

        // If we're not at the target, and we're running, then keep on going.
        if (running && toScroll != currentScroll) {
            // We're keeping going, so fire off the next run.
            handler.postDelayed(this, 16);
        }
    }
}
