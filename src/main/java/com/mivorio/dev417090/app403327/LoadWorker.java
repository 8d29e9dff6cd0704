/*
 * Runs on the loader's worker thread and empties the pending queue, taking requests from the
 * front. A request whose bitmap is still cached is answered by posting a CachedDeliveryTask.
 * Otherwise the asset is opened through the context, decoded by BitmapSampler, put in the cache
 * and delivered by posting a DrawableDeliveryTask, so callbacks run on the handler's thread.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoadWorker implements Runnable {
    final ImageLoader loader;

    LoadWorker(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Loop through the pendingRequests to load things
     */
    @Override
    public final void run() {
        synchronized(this) {
            // The size is checked again on every pass, so requests that loadDrawable adds during
            // the run are picked up. Once the queue is empty the thread ends, and loadDrawable
            // starts a new one.
            while (loader.pendingRequests.size() > 0) {
                LoadRequest loadRequest = loader.pendingRequests.remove(0);
                if (loadRequest == null) {
                    return;
                } else if (loader.cache.contains(loadRequest.url) && loader.cache.get(loadRequest.url) != null) {
                    loader.handler.post(new CachedDeliveryTask(this, loadRequest));
                } else {
                    try {
                        Context context = null;
                        // The context is held only weakly. If it has been collected, the request
                        // is dropped and no callback is made.
                        if (loader.contextRef != null) {
                            context = loader.contextRef.get();
                        }
                        if (context != null) {
                            AssetManager assetManager = context.getResources()
                                .getAssets();
                            InputStream stream = assetManager.open(loadRequest.url);
                            try {
                                Bitmap bitmap = BitmapSampler
                                    .decodeSampledBitmap(stream);
                                if (bitmap != null) {
                                    // The bitmap is cached before delivery, so a later request for
                                    // the same path is answered from the cache.
                                    loader.cache.put(loadRequest.url, bitmap);
                                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                    loader.handler.post(new DrawableDeliveryTask(this, loadRequest, drawable));
                                }
                            } finally {
                                // The stream is closed in finally, so it is released even when
                                // decoding throws.
                                stream.close();
                            }
                        }
                    } catch (IOException ex) {
                        // An asset that can't be read is skipped
                    }
                }
            }
        }
    }
}
