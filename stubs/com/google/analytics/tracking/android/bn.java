// Stand-in for the analytics library's tracker, which cannot be had here: it keeps what it is
// given and sends nothing anywhere.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public final class bn {
    public final String trackingId;
    public boolean anonymizeIp;
    public String appVersion;
    public final List<String> screens = new ArrayList<String>();
    public final List<String> events = new ArrayList<String>();

    bn(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void b(String appVersion) {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public void c(String screen) {
        screens.add(screen);
    }

    /** An event. */
    public void a(String category, String action, String label, Long value) {
        events.add(category + "/" + action + "/" + label + "/" + value);
    }
}
