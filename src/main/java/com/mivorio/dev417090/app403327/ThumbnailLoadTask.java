/*
 * Loads one thumbnail bitmap off the main thread from a content URI and delivers it to an image
 * view that is held weakly. The adapter's context opens the stream. The decoded bitmap goes into
 * the adapter's shared soft-reference cache under the URI string, so a later bind can reuse it.
 * The view is updated only while its tag is still this task; once a rebind clears or replaces that
 * tag, the result only lands in the cache.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    private final WeakReference<ImageView> viewRef;

    final RssEntryAdapter adapter;

    private Uri uri;

    public ThumbnailLoadTask(RssEntryAdapter entryAdapter, ImageView imageView) {
        super();
        adapter = entryAdapter;
        viewRef = new WeakReference<ImageView>(imageView);
    }

    private Bitmap loadBitmap(Uri... params) {
        // Only the first URI is used. It is kept in a field because onPostExecute needs it as the
        // cache key.
        uri = params[0];
        Bitmap thumbnail = null;
        try {
            InputStream input = adapter.context.getContentResolver().openInputStream(uri);

            BufferedInputStream bufferStream = new BufferedInputStream(input, 4096);

            // decodeStream returns null for undecodable data. That case, and any exception while
            // opening or reading, leaves thumbnail null, so the default image is shown.
            thumbnail = BitmapFactory.decodeStream(bufferStream);

            bufferStream.close();
            input.close();
        }
        catch (Exception e) {
        }
        return thumbnail;
    }

    @Override
    protected final Bitmap doInBackground(Uri... params) {
        return loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(Bitmap thumbnail) {
        if (thumbnail != null) {
            // Cache the bitmap so it doesn't need to be loaded a
            // second time

            if (thumbnail != null) {
                // Store the bitmap in a SoftReference for later
                RssEntryAdapter.thumbnailCache.put(uri.toString(), new SoftReference<Bitmap>(thumbnail));
            }
        }

        if (viewRef != null) {
            final ImageView view = viewRef.get();
            if (view != null) {
                // The adapter sets this tag to the task that owns the view; a null or different
                // tag means the row was rebound.
                ThumbnailLoadTask prev = (ThumbnailLoadTask) view.getTag();
                if (this == prev) {
                    if (thumbnail != null) {
                        view.setImageBitmap(thumbnail);
                    } else {
                        // If the request failed, show the placeholder drawable
                        view.setImageResource(R.drawable.rss_feed_default);
                    }
                    // Clearing the tag marks the row as having no pending load.
                    view.setTag(null);
                }
            }
        }
    }
}
