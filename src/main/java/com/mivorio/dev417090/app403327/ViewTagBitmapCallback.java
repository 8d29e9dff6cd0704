/*
 * Sets a loaded BitmapDrawable on an ImageView only while the view's tag is still a string equal
 * to the URL, ignoring case. It then clears the tag, so later deliveries to that view are dropped.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ViewTagBitmapCallback implements DrawableCallback {

    /**
     * The soft reference lets the view be collected; a cleared reference skips delivery.
     */
    private final SoftReference<ImageView> viewRef;
    private final String url;

    public ViewTagBitmapCallback(ImageView view, String url) {
        this.viewRef = new SoftReference<ImageView>(view);
        this.url = url;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable d) {

        ImageView v = viewRef.get();
        if (v != null) {
            Object viewUrlObj = v.getTag();
            // A null or non-string tag skips delivery, unlike ViewTagDrawableCallback, which
            // treats a null tag as a match.
            if (viewUrlObj != null && viewUrlObj instanceof String) {
                String viewUrl = (String) viewUrlObj;
                boolean areUrlsEqual = viewUrl != null ? viewUrl
                        .equalsIgnoreCase(url) : true;
                if (areUrlsEqual) {
                    v.setImageDrawable(d);
                    v.setTag(null);
                }
            }
        }

    }

}
