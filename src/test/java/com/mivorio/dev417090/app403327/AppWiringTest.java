/*
 * Robolectric checks that the manifest and the screens fit together. The package must declare five
 * launcher screens, and each must be a ScreenActivity that runs through create, pause and stop
 * without home-as-up. The photo and article screens must show home-as-up and finish when it is
 * clicked. The app-preferences action must resolve to SettingsActivity, whose analytics checkbox
 * must clear both itself and the stored preference and add one dispatch when clicked.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.ActionBar;
import com.google.analytics.tracking.android.v;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppWiringTest {
    private static final String PACKAGE = "com.mivorio.dev417090.app403327";

    @Test
    public void launcherScreensRunThroughTheirLifecycleWithoutHomeAsUp() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Fixed at five, so adding or removing a launcher activity in the manifest breaks this
        // test.
        assertEquals(5, launchers.size());
        for (ResolveInfo launcher : launchers) {
            // asSubclass throws ClassCastException if any launcher activity is not a
            // ScreenActivity.
            Class<? extends ScreenActivity> type = Class.forName(launcher.activityInfo.name).asSubclass(ScreenActivity.class);
            // setup() runs create, start and resume; the screen is then paused and stopped to
            // finish the lifecycle.
            ActivityController<? extends ScreenActivity> screen = Robolectric.buildActivity(type).setup();
            assertFalse(type.getName(), homeAsUp(screen.get()));
            screen.pause().stop();
        }
    }

    @Test
    public void openedScreensGoBackFromHome() {
        Intent photo = new Intent(RuntimeEnvironment.getApplication(), Gallery48451_Content.class).putExtra("index_position", 0);
        for (ScreenActivity screen : new ScreenActivity[] {Robolectric.buildActivity(Gallery48451_Content.class, photo).setup().get(),
                Robolectric.setupActivity(RSSClassicContentActivity.class)}) {
            assertTrue(homeAsUp(screen));
            // Clicking home must finish the screen, which is the back behaviour that home-as-up
            // shows.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void settingsScreenTogglesAnalytics() {
        Intent intent = new Intent("android.intent.action.APPLICATION_PREFERENCES").setPackage(PACKAGE);
        // resolveActivity must find an activity for this action within the package, or the lookup
        // fails with a null.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(SettingsActivity.class.getName(), name);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Runs any main-thread work posted during setup before the checkbox is read.
        shadowOf(Looper.getMainLooper()).idle();
        CheckBoxPreference checkbox = (CheckBoxPreference) settings.findPreference("enable_analytics");
        assertTrue(checkbox.isChecked());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // The count before the click, so the test can check that the click adds exactly one.
        int dispatches = v.a().dispatches;
        // The click is made on list position 0, taken here as the analytics checkbox.
        settings.getListView().performItemClick(null, 0, 0);
        // Both the checkbox and the stored preference must now be false. With a default of true, a
        // missing key also fails the check.
        assertFalse(checkbox.isChecked() || prefs.getBoolean("enable_analytics", true));
        assertEquals(dispatches + 1, v.a().dispatches);

        // The checkbox is set back on, then AnalyticsPrefSync is called directly with true, and
        // both the checkbox and the stored preference are expected to end up false.
        checkbox.setChecked(true);
        new AnalyticsPrefSync(prefs, checkbox).a(true);
        assertFalse(checkbox.isChecked() || prefs.getBoolean("enable_analytics", true));
    }

    private static boolean homeAsUp(ScreenActivity screen) {
        // Tests the home-as-up bit in the action bar's display options.
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }
}
