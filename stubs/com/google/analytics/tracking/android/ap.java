// Stand-in for the analytics library's instance, which cannot be had here: it keeps its trackers
// and the opt-out state, and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ap {
    private static ap instance;
    private final Map<String, bn> trackers = new HashMap<String, bn>();
    private boolean optOut;

    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    /** The tracker of this tracking id. */
    public synchronized bn a(String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /** Reports the opt-out state to the callback. */
    public void a(as callback) {
        callback.a(optOut);
    }

    /** Sets the opt-out state. */
    public void b(boolean optOut) {
        this.optOut = optOut;
    }
}
