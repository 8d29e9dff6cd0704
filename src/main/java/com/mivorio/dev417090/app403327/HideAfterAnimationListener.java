/*
 * An animation listener that sets a view to GONE once its animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.mivorio.dev417090.app403327;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideAfterAnimationListener implements Animation.AnimationListener {
    final int visibility;
    /**
     * The view is held weakly so the listener does not keep it alive; if the view has been
     * collected, the end callback skips it.
     */
    final WeakReference<View> viewRef;

    public HideAfterAnimationListener(View view) {
        this.viewRef = new WeakReference<View>(view);
        // GONE, so the view also stops taking layout space.
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
