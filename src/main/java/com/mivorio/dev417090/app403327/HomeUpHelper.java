/*
 * Decides, on the first call only, whether the home button acts as up, and caches the answer;
 * later calls ignore their arguments.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;

public final class HomeUpHelper {
    private boolean initialized;
    private boolean useHomeAsUp;

    public final boolean shouldUseHomeAsUp(Activity activity,
                                           String behavior) {
        if (!initialized) {
            boolean hasDrawerFeatureReference = false;

            // With behavior "none", home-as-up is used only if DrawerSupport finds a drawer in the
            // activity. Any other value, including null, turns it on.
            if ("none".equals(behavior)) {
                Object drawerPanel = DrawerSupport.findDrawer(activity);
                hasDrawerFeatureReference = 
                		drawerPanel != null;
            }

            useHomeAsUp = !"none".equals(behavior) ||
                    hasDrawerFeatureReference;

            initialized = true;
        }

        return useHomeAsUp;
    }
}
