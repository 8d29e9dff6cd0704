package com.mivorio.dev417090.app403327;

import android.widget.ImageView;
import android.widget.TextView;

/**
* Holds the views of one feed entry row.
*/
public final class EntryViewHolder {
    TextView titleView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    /**
     * Holds the bound row's _id. onContentChanged uses it to find the row again after a requery.
     */
    int entryId = 0;

    protected EntryViewHolder() {
    }
}
