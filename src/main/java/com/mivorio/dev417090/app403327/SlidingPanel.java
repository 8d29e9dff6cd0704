/*
 * Turns an open flag on a LinearLayout into visibility, with an optional 300 ms vertical slide by
 * the panel's own height. Opening makes the view visible at once and slides it up from one height
 * below. Closing with animation slides it down, and the end of the slide is handed to
 * PanelHideListener. The flag survives state saving through SavedState, where it is written as an
 * int and restored without animation.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides down out of sight and back up.
 */
public final class SlidingPanel extends LinearLayout {
    private boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final boolean isOpen() {
        return open;
    }

    /** Shows or hides the panel, sliding when animate is set. */
    final void setOpen(boolean open, boolean animate) {
        this.open = open;
        clearAnimation();
        if (open) {
            setVisibility(View.VISIBLE);
            if (animate) {
                // Goes from getHeight() to 0, rising from one panel height below. Before the first
                // layout the height is 0, so no movement shows.
                startAnimation(slide(getHeight(), 0));
            }
        } else if (animate) {
            // Visibility is not changed here: the view stays visible while it slides down, and
            // what happens at the end is left to PanelHideListener.
            Animation slideOut = slide(0, getHeight());
            slideOut.setAnimationListener(new PanelHideListener(this));
            startAnimation(slideOut);
        } else {
            setVisibility(View.GONE);
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // The panel is restored without animation, so a closed panel goes straight to GONE and an
        // open one to VISIBLE.
        setOpen(saved.open, false);
    }

    static final class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: the superclass state first,
            // then the flag as 0 or 1.
            open = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
