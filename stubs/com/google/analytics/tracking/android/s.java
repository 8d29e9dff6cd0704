// Stand-in for the analytics library's exception reporter, which cannot be had here: it records an
// uncaught exception with the tracker and hands it on to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final v dispatcher;
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.a("Exception", thread.getName(), String.valueOf(throwable), null);
        dispatcher.c();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
