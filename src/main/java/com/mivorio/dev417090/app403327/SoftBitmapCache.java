package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Bitmap cache, uses a map of the assets file path to soft references to
 * bitmaps. The soft reference lets the bitmap be garbage collected when
 * memory is needed.
 */
public final class SoftBitmapCache implements BitmapCache {

    /**
     * Maps asset path to a SoftReference, never directly to a Bitmap.
     */
    private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /* (non-Javadoc)
     * @see com.mivorio.dev417090.app403327.BitmapCache#get(java.lang.String)
     */
    @Override
    public final Bitmap get(String assetPath) {
        // Call only after contains() is true. For a missing key cache.get() returns null and this
        // throws NullPointerException. A collected bitmap returns null.
        return cache.get(assetPath).get();
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev417090.app403327.BitmapCache#put(java.lang.String, android.graphics.Bitmap)
     */
    @Override
    public final void put(String assetPath, Bitmap bitmap) {
        // Putting the same path again replaces the old reference.
        cache.put(assetPath, new SoftReference<Bitmap>(bitmap));
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev417090.app403327.BitmapCache#contains(java.lang.String)
     */
    @Override
    public final boolean contains(String assetPath) {
        // Stays true after the bitmap has been collected, because the key is never removed.
        return cache.containsKey(assetPath);
    }

}
