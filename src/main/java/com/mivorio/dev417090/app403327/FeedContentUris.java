/*
 * Holds the provider authority and the address of the entries collection; an entry's address
 * appends its row id to it.
 */
package com.mivorio.dev417090.app403327;

import android.net.Uri;

public final class FeedContentUris {
    public static final String AUTHORITY = "com.mivorio.dev417090.app403327.feed";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
}
