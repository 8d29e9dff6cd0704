// Stand-in for an ad network's SDK, which cannot be had here: it shows no ad.
package com.mivorio.dev417090.app403327;

import android.app.Activity;

public final class FourthAdProvider {
    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }
}
