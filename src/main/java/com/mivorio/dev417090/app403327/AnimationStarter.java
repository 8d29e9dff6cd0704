/*
 * Runnable that starts a stored animation on a view it holds only through a weak reference, so a
 * pending run does not keep the view alive. It does nothing if the view is gone, the animation is
 * null or the view is GONE.
 */
package com.mivorio.dev417090.app403327;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;
    public AnimationStarter(View target, Animation animation) {
        this.viewRef = new WeakReference<View>(target);
        this.animation = animation;
    }
    @Override public final void run() {
        View view = viewRef.get();
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
