package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Background-load from assets folder.
 * Usage is like:
 * <pre>
 * ...
 * ImageView imageView = findViewById(R.id.whatever);
 * ...
 * imageLoader.loadDrawable(assetPath, new DrawableCallback {
 *     public void onDrawableLoaded(BitmapDrawable png) {
 *         imageView.setBackgroundDrawable(png);
 *     }
 * });
 * </pre>
 *
 */
public class ImageLoader {
    
    /** Image cache, decoupled to allow WeakReference, SoftRefrence, or other cache */
    final BitmapCache cache;
    
    /** List of pending requests */
    final ArrayList<LoadRequest> pendingRequests;
    
    /** Handler for background to foreground communication */
    final Handler handler;
    
    /** Reference to the context to obtain assets */
    WeakReference<Context> contextRef = null;
    
    /** Tag for logging */
    final static String TAG = ImageLoader.class.getName();
    
    /** Worker thread, allows the data to load in the background */
    private Thread workerThread;
    
    /** Worker runnable */
    private final LoadWorker workerRunnable;
    
    /** Create a new loader */
    private ImageLoader(BitmapCache cache, Context context) {
        // new Handler() binds to the calling thread's Looper and throws if there is none.
        // Callbacks run on that thread.
        this.handler = new Handler();
        this.workerRunnable = new LoadWorker(this);
        // Created but not started. The first cache miss in loadDrawable() starts it.
        this.workerThread = new Thread(workerRunnable);
        this.cache = cache;
        this.pendingRequests = new ArrayList<LoadRequest>();
        // Weak, so the loader does not keep the context alive. Once it is collected, queued loads
        // are dropped without a callback.
        this.contextRef = new WeakReference<Context>(context);
    }
    
    /**
     * Create a new loader
     * @param context The context used to access assets
     * @return The new loader
     */
    public static ImageLoader create(Context context) {
        return new ImageLoader(new SoftBitmapCache(), context);
    }

    /**
     * Returns the cached drawable, possible null
     * If the image is not loaded, loads the image in the background
     * and then delivers the image via called of the drawableCallback
     * 
     * @param assetPath The asset path to load
     * @param drawableCallback The callback to be called on load, through the loader's handler
     * @return Either the cached image, or null
     */
    public final BitmapDrawable loadDrawable(String assetPath, DrawableCallback drawableCallback) {
        BitmapDrawable result = null;
        // contains() can be true while the soft-referenced bitmap is gone. A null get() falls
        // through to a reload.
        if (this.cache.contains(assetPath)) {
            Bitmap bitmap = this.cache.get(assetPath);
            if (bitmap != null) {
                result = new BitmapDrawable(bitmap);
            }
        }
        if (result == null) {
            LoadRequest loadRequest = new LoadRequest(this, assetPath, drawableCallback);
            pendingRequests.add(loadRequest);
            // A Thread can be started only once, and start() on a TERMINATED one throws
            // IllegalThreadStateException, so a fresh thread wraps the same runnable.
            if (workerThread.getState() == Thread.State.NEW) {
                workerThread.start();
            } else if (workerThread.getState() == Thread.State.TERMINATED) {
                // Restart the worker thread
                workerThread = new Thread(workerRunnable);
                workerThread.start();
            }
        }
        // A cache hit returns the drawable without calling the callback. A miss returns null, and
        // the callback fires later on the handler's thread.
        return result;
    }
}
