/*
 * Callback through which the asynchronous loader delivers a finished image as a Drawable.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.Drawable;

public interface DrawableCallback2 {
    void onDrawableLoaded(Drawable d);
}
