/*
 * Declares a task's three hooks: whether it can run, whether it can run on an activity, and the
 * run itself.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;

public abstract class ActivityTaskBase {
    protected abstract boolean canRun();

    protected abstract boolean canRunOn(Activity activity);

    protected abstract void onRun();
}
