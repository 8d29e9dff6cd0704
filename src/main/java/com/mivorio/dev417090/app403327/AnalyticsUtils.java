/*
 * Static helpers that forward an event to the shared AnalyticsManager and store the analytics
 * on/off flag.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.preference.PreferenceManager;

public final class AnalyticsUtils {
    public static void trackEvent(String category, String action, String label) {
        AnalyticsManager.getInstance().trackEvent(category, action, label, null);
    }

    /**
     * Stores "enable_analytics" in the default shared preferences.
     */
    public static void setAnalyticsEnabled(Context context, boolean enabled) {
        // commit writes synchronously, so the caller waits until the flag is stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("enable_analytics", enabled).commit();
    }
}
