/*
 * Searches an activity's view tree depth first, starting at the window's decor view, and returns
 * the first DrawerLayout it meets.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

public final class DrawerSupport {
    /**
     * The activity's drawer view when its layout has one, else null.
     */
    public static Object findDrawer(Activity activity) {
        // Typed as Object; the result is null when no view in the tree is a DrawerLayout.
        return findDrawer(activity.getWindow().getDecorView());
    }

    private static View findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each view is checked before its children, and children are tried in order, so with
            // nested drawers the outermost one wins, and among siblings the earliest one wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View drawer = findDrawer(group.getChildAt(i));
                if (drawer != null) {
                    return drawer;
                }
            }
        }
        return null;
    }
}
