/*
 * A slide-in panel with no view and no layout. It creates null, is never ready, configures
 * nothing, refuses to show and reports layout id 0.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpMenuProvider extends SlideInPanel {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean configureView(View view) {
        return false;
    }

    /**
     * Returns false without touching the activity or parent, so nothing is added to the view tree.
     */
    @Override
    public final boolean show(Activity activity, ViewGroup parent, SlideDirection direction) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
