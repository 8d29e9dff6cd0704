/*
 * A SlideInPanel whose methods all return the empty answer: null for the view, false for
 * readiness, showing and configuring, and 0, an id no real resource has, for the layout.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyPanelC extends SlideInPanel {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup root, SlideDirection direction) {
        return false;
    }

    @Override
    protected final boolean configureView( View oldView) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
