/*
 * Posted runnable that reads the bitmap from the loader's cache when it runs and wraps it in a
 * drawable for the request's callback. If there is no callback, or the bitmap is now null, nothing
 * is delivered.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDeliveryTask implements Runnable {
    final LoadWorker worker;
    final LoadRequest request;

    CachedDeliveryTask(LoadWorker worker, LoadRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            Bitmap bitmap = worker.loader.cache.get(request.url);
            if (bitmap != null) {
                request.callback.onDrawableLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
