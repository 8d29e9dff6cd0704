package com.mivorio.dev417090.app403327;

import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    PanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    /**
     * Hides the panel when the animation ends; 8 is View.GONE. Start and repeat need no action.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.panel.setVisibility(8);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
