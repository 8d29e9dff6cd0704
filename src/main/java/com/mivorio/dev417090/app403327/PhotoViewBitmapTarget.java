/*
 * Receives a loaded drawable for a photo view that is held only softly. The bitmap is applied only
 * when the view still carries a String tag equal to the construction key, compared ignoring case.
 * The tag is then cleared, so a later delivery for the same key finds no tag and does nothing.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Puts a loaded bitmap into a photo view if the view's tag still matches the key.
 */
public final class PhotoViewBitmapTarget implements DrawableCallback {
    /**
     * A soft reference, so a pending load does not keep the view alive; once the reference is
     * cleared, the result is dropped.
     */
    private final SoftReference<PhotoPagerImageView> viewRef;
    private final String tagKey;

    public PhotoViewBitmapTarget(PhotoPagerImageView view, String key) {
        viewRef = new SoftReference<PhotoPagerImageView>(view);
        tagKey = key;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable drawable) {
        PhotoPagerImageView imageView = viewRef.get();
        if (imageView != null) {
            Object target = imageView.getTag();
            // A null or non-String tag means the view no longer waits for any image, so nothing is
            // shown.
            if (target != null && (target instanceof String)) {
                String key = (String) target;
                boolean matches;
                if (key != null) {
                    matches = key.equalsIgnoreCase(tagKey);
                }
                else {
                    matches = true;
                }
                if (matches) {
                    // setImageBitmapReset receives the bitmap itself, not the drawable wrapper.
                    imageView.setImageBitmapReset(drawable.getBitmap());
                    imageView.setTag(null);
                }
            }
        }
    }
}
