/*
 * Preference listener that casts the new value to Boolean and passes the disabled flag to
 * AnalyticsManager.setOptOut. The "Disabled" event is logged before that call, and the "Enabled"
 * event after it. The change is always accepted.
 */
package com.mivorio.dev417090.app403327;

import android.preference.Preference;

final class AnalyticsToggleListener implements Preference.OnPreferenceChangeListener {
    @Override public final boolean onPreferenceChange(Preference preference,
            Object newValue) {
        boolean disabled = !(Boolean) newValue;
        if (disabled) {
            AnalyticsUtils.trackEvent("Analytics", "Disabled in Prefs", null);
            com.google.analytics.tracking.android.v.a().c();
        }
        AnalyticsManager.getInstance().setOptOut(disabled);
        if (!disabled) {
            AnalyticsUtils.trackEvent("Analytics", "Enabled in Prefs", null);
        }
        return true;
    }
}
