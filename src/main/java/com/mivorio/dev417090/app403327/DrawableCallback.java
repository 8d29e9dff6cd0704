package com.mivorio.dev417090.app403327;

import android.graphics.drawable.BitmapDrawable;

/**
 * Runs on the thread that created the ImageLoader, never on the worker thread.
 */
public interface DrawableCallback {
    
    /**
     * Called through the loader's handler when the drawable is loaded
     * @param drawable The drawable loaded
     */
    void onDrawableLoaded(BitmapDrawable drawable);

}
