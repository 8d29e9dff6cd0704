// Stand-in for the analytics library's opt-out callback, which cannot be had here.
package com.google.analytics.tracking.android;

/** Told whether the user has opted out of analytics. */
public interface as {
    void a(boolean optedOut);
}
