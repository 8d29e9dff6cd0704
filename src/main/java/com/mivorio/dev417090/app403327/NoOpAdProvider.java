/*
 * SlideInPanel that never produces anything. createView returns null, isReady, show and
 * configureView all report false, and the layout id is 0, so callers that check these results find
 * nothing to display.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fallback provider that creates no view and shows no ad.
 */
public final class NoOpAdProvider extends SlideInPanel {
    @Override
    public final View createView(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    public final boolean show(Activity activity,
            ViewGroup container, SlideDirection direction) {
        return false;
    }

    @Override
    protected final boolean configureView(View adView) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
