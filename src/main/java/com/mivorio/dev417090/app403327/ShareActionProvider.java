package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

public final class ShareActionProvider extends ActionProvider {
    final Context context;
    String historyFileName = "share_history.xml";
    Checkable checkable;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }
}
