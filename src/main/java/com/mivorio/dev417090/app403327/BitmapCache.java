/*
 * Cache contract, keyed by asset path, for storing, reading and checking bitmaps.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;

public interface BitmapCache {

    Bitmap get(String assetPath);
    void put(String assetPath, Bitmap bitmap);
    boolean contains(String assetPath);
    
}
