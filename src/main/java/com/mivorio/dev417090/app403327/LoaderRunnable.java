/*
 * Background loop that takes pending requests from the front of the list in order. It downloads
 * any bitmap the cache lacks, stores it and posts a DrawableDeliveryRunnable. Cache hits are
 * posted as a CachedDrawableRunnable.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;

final class LoaderRunnable implements Runnable {

    final AsyncImageLoader loader;

    LoaderRunnable(AsyncImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {

            while (loader.pendingRequests.size() > 0) {
                ImageRequest request = loader.pendingRequests.remove(0);
                // A key whose soft reference was cleared counts as missing and is fetched again.
                if (!loader.cache.hasBitmap(request.url) ||
                        loader.cache.getBitmap(request.url) == null) {

                    Bitmap bitmap = RemoteBitmapLoader.load(request.url);
                    // A failed download posts nothing, so that request's callback is never called.
                    if (bitmap != null) {
                        loader.cache.putBitmap(request.url, bitmap);
                        loader.mainHandler.post(new DrawableDeliveryRunnable(this, request, bitmap));
                    }
                }
                else {
                    loader.mainHandler.post(new CachedDrawableRunnable(this, request));
                }
            }

        }
    }

}
