/*
 * Defines a URL-keyed bitmap store used by the asynchronous image loader.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;

public interface BitmapCache2 {

    Bitmap getBitmap(String url);

    void putBitmap(String url, Bitmap b);

    boolean hasBitmap(String url);

}
