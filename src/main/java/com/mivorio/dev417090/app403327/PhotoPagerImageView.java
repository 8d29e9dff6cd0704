/*
 * The photo view of a pager page, adding a way to show a new bitmap with all zoom state cleared.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The photo view of one pager page.
 */
public final class PhotoPagerImageView extends ImageViewTouch {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a new bitmap fitted to the view, unzoomed. */
    public final void setImageBitmapReset(Bitmap bitmap) {
        currentScaleFactor = 1f;
        // Reset so that the next double tap zooms in instead of back to 1.
        doubleTapDirection = 1;
        showBitmap(bitmap, 0, true);
    }
}
