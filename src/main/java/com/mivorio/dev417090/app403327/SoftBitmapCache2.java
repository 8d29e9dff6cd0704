/*
 * Caches bitmaps by URL through soft references, so the garbage collector may drop a bitmap under
 * memory pressure while its key remains.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache2 implements BitmapCache2 {

    private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    @Override
    public final Bitmap getBitmap(String url) {
        // Returns null when the key is present but its bitmap has been collected.
        return bitmaps.get(url).get();
    }

    @Override
    public final void putBitmap(String url, Bitmap b) {
        bitmaps.put(url, new SoftReference<Bitmap>(b));
    }

    @Override
    public final boolean hasBitmap(String url) {
        return bitmaps.containsKey(url);
    }

}
