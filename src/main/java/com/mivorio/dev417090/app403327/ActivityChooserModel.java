package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.content.Intent;

public final class ActivityChooserModel {
    public static ActivityChooserModel get(Context context, String historyFileName) {
        return new ActivityChooserModel();
    }

    public Intent chooseActivity(int index) {
        return null;
    }
}
