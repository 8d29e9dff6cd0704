/*
 * Abstract base for a panel that a subclass describes through a layout id, a readiness check and a
 * configureView step. show inflates the panel through createView and adds it to the given group.
 * For UP or DOWN, and only if ActivityUtils.canAnimate allows, it schedules a 500 ms accelerating
 * slide of one panel height in that direction, starting 20 seconds later through a Handler.
 * HideAfterAnimationListener is attached to that animation. The lifecycle hooks are empty here so
 * subclasses can override them.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Common base class for slide-in panels.
 */
public abstract class SlideInPanel {
    SlideDelegate slideDelegate;

    boolean shown = false;

    /**
     * While this is false, createView returns null, so show adds nothing and returns false.
     */
    protected abstract boolean isReady();

    protected abstract int getLayoutId();

    protected void onAttach(Activity activity) {
    }

    protected void onStart(Activity activity) {
    }

    protected void onResume(Activity activity) {
    }

    protected void onPause(Activity activity) {
    }

    /**
     * Called only on a freshly inflated non-null view. createView ignores the return value.
     */
    protected abstract boolean configureView(View view);

    protected void onStop(Activity activity) {
    }

    public View createView(LayoutInflater inflater) {
        View view = null;

        int layoutId = getLayoutId();

        if (isReady() && (inflater != null)) {
            // With a null root, the XML root's layout attributes are dropped, and addView later
            // gives the view the group's default layout params.
            view = inflater.inflate(layoutId, null);

            if (view != null)
                configureView(view);
        }

        return view;
    }

    public boolean show(Activity activity, ViewGroup viewGroup, SlideDirection direction) {
        boolean show = false;

        // Returns false without doing anything when the activity or group is null.
        if ((activity == null) || (viewGroup == null))
            return show;

        View view = createView(activity.getLayoutInflater());

        if (view != null) {
            viewGroup.addView(view);
            show = true;

            // Any other direction shows the panel without animation. A null direction throws
            // NullPointerException at this switch.
            switch (direction) {
                case UP:
                    if (!ActivityUtils.canAnimate(activity))
                        break;

                    // new Handler() binds to the calling thread's Looper, so show must run on a
                    // thread that has one, normally the main thread.
                    Handler mainHandler = new Handler();

                    // A relative Y move from 0 to -1 slides the panel up by its own full height.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    animation.setDuration(500);
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new HideAfterAnimationListener(view));

                    Runnable animationStarter = new AnimationStarter(view, animation);

                    // Starts 20,000 ms after show returns. Until then the panel stays in place.
                    mainHandler.postDelayed(animationStarter, 20000L);

                    break;
                case DOWN:
                    if (!ActivityUtils.canAnimate(activity))
                        break;

                    mainHandler = new Handler();

                    // A relative Y move from 0 to 1 slides the panel down by its own height.
                    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    animation.setDuration(500);
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new HideAfterAnimationListener(view));

                    animationStarter = new AnimationStarter(view, animation);

                    mainHandler.postDelayed(animationStarter, 20000L);

                    break;
            }
        }

        return show;
    }
}
