/*
 * Delivers a Drawable to an ImageView held by soft reference. The drawable is applied only if the
 * view's tag is null or equals the URL ignoring case, and the tag is then set to null.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ViewTagDrawableCallback implements DrawableCallback2 {

    private final SoftReference<ImageView> viewRef;
    private final String url;

    public ViewTagDrawableCallback(ImageView view, String url) {
        this.viewRef = new SoftReference<ImageView>(view);
        this.url = url;
    }

    @Override
    public final void onDrawableLoaded(Drawable d) {

        ImageView v = viewRef.get();
        if (v != null) {
            // A tag that is not a String throws ClassCastException here. A null tag counts as a
            // match, so an untagged view accepts any image.
            String viewUrl = (String) v.getTag();
            boolean areUrlsEqual = viewUrl != null ? viewUrl
                    .equalsIgnoreCase(url) : true;
            if (areUrlsEqual) {
                v.setImageDrawable(d);
                v.setTag(null);
            }
        }

    }

}
