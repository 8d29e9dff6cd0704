/*
 * Panel that never appears: it builds no view, never reports ready, refuses every show, fails
 * configureView and has layout id 0.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpViewFeature extends SlideInPanel {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    public final boolean show(Activity activity,
                     ViewGroup parentView,
                     SlideDirection direction)
    {
        // false tells the caller that nothing was shown.
        return false;
    }

    @Override
    protected final boolean configureView(View panelView) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
