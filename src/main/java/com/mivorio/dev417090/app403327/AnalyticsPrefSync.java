/*
 * Opt-out callback that copies the analytics state into storage and the screen. Opting out commits
 * false to "enable_analytics" and unchecks the checkbox; opting back in commits true and checks
 * it.
 */
package com.mivorio.dev417090.app403327;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class AnalyticsPrefSync implements com.google.analytics.tracking.android.as {
    final SharedPreferences preferences;
    final CheckBoxPreference preference;

    AnalyticsPrefSync(SharedPreferences preferences, CheckBoxPreference preference) {
        this.preferences = preferences;
        this.preference = preference;
    }

    @Override public final void a(boolean optedOut) {
        boolean enabled = !optedOut;
        SharedPreferences.Editor ed = preferences.edit();
        ed.putBoolean("enable_analytics", enabled);
        ed.commit();
        preference.setChecked(enabled);
    }
}
