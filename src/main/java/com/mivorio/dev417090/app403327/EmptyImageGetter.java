/*
 * Supplies one shared transparent placeholder drawable for every image an HTML parse asks for,
 * whatever its source.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source)
    {
        return RssEntryAdapter.placeholderDrawable;
    }
}
