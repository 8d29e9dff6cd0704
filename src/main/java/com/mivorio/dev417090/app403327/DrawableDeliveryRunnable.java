/*
 * Posted to the main handler after a fresh download; wraps the bitmap it was given in a
 * BitmapDrawable and passes it to the request's callback.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class DrawableDeliveryRunnable implements Runnable {

    final LoaderRunnable runner;
    final ImageRequest request;
    final Bitmap bitmap;

    DrawableDeliveryRunnable(LoaderRunnable runner, ImageRequest request,
                             Bitmap bitmap) {
        this.runner = runner;
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The bitmap is held strongly here, so delivery doesn't depend on the soft cache keeping
        // it. A null callback skips delivery.
        if (request.callback != null) {
            Drawable d = new BitmapDrawable(bitmap);
            request.callback.onDrawableLoaded(d);
        }
    }

}
