/*
 * Builds the settings screen: it starts the analytics manager with the application context and
 * records this screen by class name. It then inflates the preferences. Finally it ties the
 * enable_analytics checkbox both ways: user changes go through AnalyticsToggleListener, and
 * changes from the analytics side come back through AnalyticsPrefSync.
 */
package com.mivorio.dev417090.app403327;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen, opened through the system's app-settings entry.
 */
public final class SettingsActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        analytics.init(getApplicationContext());
        analytics.trackScreen(getClass().getSimpleName());
        addPreferencesFromResource(R.xml.settings);
        // If the settings XML lacks this key, findPreference gives null and the next line fails.
        CheckBoxPreference enableAnalytics = (CheckBoxPreference) findPreference("enable_analytics");
        enableAnalytics.setOnPreferenceChangeListener(new AnalyticsToggleListener());
        analytics.setCallback(new AnalyticsPrefSync(PreferenceManager.getDefaultSharedPreferences(this), enableAnalytics));
    }
}
