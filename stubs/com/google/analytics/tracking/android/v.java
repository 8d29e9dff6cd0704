// Stand-in for the analytics library's dispatch service, which cannot be had here: it counts the
// dispatches asked of it and sends nothing anywhere.
package com.google.analytics.tracking.android;

public final class v {
    private static final v instance = new v();
    public int dispatchPeriod;
    public int dispatches;

    public static v a() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int dispatchPeriod) {
        this.dispatchPeriod = dispatchPeriod;
    }

    /** Dispatches now. */
    public void c() {
        dispatches++;
    }
}
