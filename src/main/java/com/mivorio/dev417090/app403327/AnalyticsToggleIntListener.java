/*
 * Preference listener that casts the new value to Boolean and logs an "Analytics" event saying
 * whether it was disabled or enabled. When disabled, it also calls c() on v.a(). It always accepts
 * the change.
 */
package com.mivorio.dev417090.app403327;

import android.preference.Preference;

final class AnalyticsToggleIntListener implements Preference.OnPreferenceChangeListener {
    @Override public final boolean onPreferenceChange(Preference preference,
            Object newValue) {
        boolean disabled = !(Boolean) newValue;
        if (disabled) {
            AnalyticsUtils.trackEvent("Analytics", "Disabled in Prefs", null);
            com.google.analytics.tracking.android.v.a().c();
        }
        if (!disabled) {
            AnalyticsUtils.trackEvent("Analytics", "Enabled in Prefs", null);
        }
        return true;
    }
}
