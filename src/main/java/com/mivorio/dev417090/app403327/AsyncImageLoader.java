/*
 * Loads images by URL in the background. load returns a drawable at once when the bitmap cache
 * still holds the image. Otherwise it queues an ImageRequest in pendingRequests and makes sure the
 * single loader thread is running. LoaderRunnable drains that queue on the thread and posts each
 * result through mainHandler. Because the Handler is built with no arguments, callbacks run on the
 * thread that created the loader.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class AsyncImageLoader {

    private static final String TAG = AsyncImageLoader.class.getName();

    final BitmapCache2 cache;
    final Handler mainHandler = new Handler();
    final ArrayList<ImageRequest> pendingRequests;
    private final LoaderRunnable loaderRunnable = new LoaderRunnable(this);
    private Thread loaderThread = new Thread(loaderRunnable);

    private AsyncImageLoader(BitmapCache2 cache) {
        this.cache = cache;

        this.pendingRequests = new ArrayList<ImageRequest>();
    }

    public static AsyncImageLoader create() {
        BitmapCache2 cache = new SoftBitmapCache2();
        return new AsyncImageLoader(cache);
    }

    public final Drawable load(String url, DrawableCallback2 callback) {

        if (cache.hasBitmap(url)) {
            Bitmap bitmap = cache.getBitmap(url);

            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }

        // Not cached (or the cached bitmap was released): queue it for the loader thread
        ImageRequest request = new ImageRequest(this);
        request.url = url;
        request.callback = callback;

        pendingRequests.add(request);
        // A Thread can be started only once, so a finished thread is replaced by a new one over
        // the same runnable. A thread still running finds the request the next time its loop
        // checks the list.
        if (loaderThread.getState() == Thread.State.NEW) {
            loaderThread.start();
        }
        else if (loaderThread.getState() == Thread.State.TERMINATED) {
            loaderThread = new Thread(loaderRunnable);
            loaderThread.start();
        }

        // null tells the caller that the image will arrive later through the callback.
        return null;
    }

}
