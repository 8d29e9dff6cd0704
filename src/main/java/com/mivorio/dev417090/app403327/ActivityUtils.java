/*
 * Tells whether an activity should play animations.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.provider.Settings;

public final class ActivityUtils {
    /**
     * False while the activity is finishing or the system's animator duration scale is 0.
     */
    public static boolean canAnimate(Activity activity) {
        // The default of 1 applies when the setting is absent, so animation stays on in that case.
        return !activity.isFinishing() && Settings.Global.getFloat(activity.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }
}
