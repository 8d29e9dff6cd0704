package com.mivorio.dev417090.app403327;

import android.content.Context;

/**
 * Process-wide singleton. The tracker exists only after init() runs while enabled is true; until
 * then every tracking call does nothing.
 */
public final class AnalyticsManager {
    Context appContext;
    private static boolean disabled = true;
    private static boolean enabled;
    private com.google.analytics.tracking.android.ap googleAnalytics;
    private com.google.analytics.tracking.android.bn tracker;

    private AnalyticsManager() {
    }

    /**
     * Use getInstance() rather than creating your own instance.
     */
    public static AnalyticsManager getInstance() {
        return AnalyticsHolder.instance;
    }

    /**
     * Returns whether analytics is disabled.
     */
    public static boolean isDisabled() {
        return disabled;
    }

    /**
     * Sets up the tracker from the given context while analytics is enabled.
     * On the first call that has a tracker, it also installs the opt-out
     * callback, the dispatch period and the exception reporter.
     */
    public void init(Context application) {
        // Read before appContext is assigned below, or the one-time setup would never run.
        boolean firstInit = (appContext == null);
        // A null context, or enabled being false, leaves every field unchanged.
        if (application != null && enabled) {
            appContext = application.getApplicationContext();
            googleAnalytics = com.google.analytics.tracking.android.ap.a(application);
            tracker = googleAnalytics.a("UA-XXXXXXXX-X");
            tracker.a(true);
            tracker.b("4.1.1");
        }
        // Make the calls to set up tracking on the first init() call, when the
        // tracker is initialized.
        if (firstInit && tracker != null) {
            setCallback(new AnalyticsStateCallback(this));
            com.google.analytics.tracking.android.v.a().a(300);
            // The current default handler is read as an argument before the new handler replaces
            // it, so the previous one is passed in.
            Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(tracker,
                com.google.analytics.tracking.android.v.a(), Thread
                    .getDefaultUncaughtExceptionHandler(), appContext));
        }
    }

    /**
     * Passes an opt-out callback to the analytics instance.
     * @param callback the callback to notify
     */
    public void setCallback(com.google.analytics.tracking.android.as callback) {
        // Before init() has created googleAnalytics the callback is dropped, not kept for later.
        if (googleAnalytics != null) {
            googleAnalytics.a(callback);
        }
    }

    /**
     * Tracks the screen.
     */
    public void trackScreen(String view) {
        // Nothing is sent while disabled is true.
        if (disabled) {
            return;
        }
        if (tracker != null && enabled) {
            tracker.c(view);
        }
    }

    /**
     * Sends an event; a null label falls back to the package name.
     */
    public void trackEvent(String category, String action, String label, Long count) {
        // Checks only tracker and enabled, not disabled.
        if (tracker != null && enabled) {
            if (label == null) {
                // For example, trackEvent("Analytics", "Enabled in Prefs", null, c) sends the
                // package name as the label.
                label = "com.mivorio.dev417090.app403327";
            }
            tracker.a(category, action, label, count);
        }
    }

    /**
     * Sets the Opt-Out status.
     */
    public void setOptOut(boolean optOut) {
        // Ignored until init() has created googleAnalytics. The value is not stored for a later
        // init().
        if (googleAnalytics != null) {
            googleAnalytics.b(optOut);
        }
    }

    // Lazily created singleton holder
    private static final class AnalyticsHolder {
        /**
         * Built by class initialization on the first getInstance(), which the JVM runs exactly
         * once even across threads.
         */
        public static final AnalyticsManager instance = new AnalyticsManager();
    }

    public void flush() {
        // Sends an event with empty strings and a count of 0, only while disabled is false.
        if (!disabled) {
            trackEvent("", "", "", 0L);
        }
    }
}
