/*
 * An activity task that reports it can never run, on any activity, and does nothing if run.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;

public final class NoOpFragmentTask extends ActivityTaskBase {
    @Override
    protected final boolean canRun() {
        return false;
    }

    @Override
    protected final boolean canRunOn(Activity activity) {
        return false;
    }

    @Override
    protected final void onRun() {
    }
}
