/*
 * Inflates a layout and appends it as the parent's last child.
 */
package com.mivorio.dev417090.app403327;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * Inflates the layout into the parent and returns it; null for id 0 or a parent that is no
     * ViewGroup.
     */
    public static View inflateAdView(View contentParent, int layoutId) {
        if (layoutId == 0 || !(contentParent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) contentParent;
        // Passing false keeps inflate from attaching the view and returning the parent; addView
        // below attaches it, so the inflated view itself is returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        parent.addView(view);
        return view;
    }
}
