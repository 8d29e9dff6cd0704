/*
 * A SlideInPanel that does nothing: it builds no view, never reports ready, declines to show or
 * configure, and names layout id 0, which Android never assigns to a real resource.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyPanel extends SlideInPanel {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup root,
            SlideDirection direction) {
        return false;
    }

    @Override
    protected final boolean configureView(View oldView) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
