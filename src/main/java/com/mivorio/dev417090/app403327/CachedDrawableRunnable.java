/*
 * Runs on the main handler and gives a request's callback a drawable built from the bitmap the
 * cache holds for its URL, read again at delivery time.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class CachedDrawableRunnable implements Runnable {

    final LoaderRunnable runner;
    final ImageRequest request;

    CachedDrawableRunnable(LoaderRunnable runner, ImageRequest request) {
        this.runner = runner;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            Bitmap bitmap = runner.loader.cache.getBitmap(request.url);
            // The soft reference may have been cleared since the loader checked; then the callback
            // is never called.
            if (bitmap != null) {
                Drawable d = new BitmapDrawable(bitmap);
                request.callback.onDrawableLoaded(d);
            }
        }
    }

}
