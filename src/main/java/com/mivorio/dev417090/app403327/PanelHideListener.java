package com.mivorio.dev417090.app403327;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    PanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    /**
     * Hides the panel when the animation ends. Start and repeat need no action.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
