package com.mivorio.dev417090.app403327;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches a feed, parses it with RssFeedParser and stores its entries.
 */
public final class RssService extends Service {
    /** The intent extra that holds the feed's address. */
    static final String EXTRA_FEED_URL = "feed_url";
    /** Broadcast, within this package, when a fetch has ended, whether it stored entries or not. */
    static final String ACTION_FINISHED = "com.mivorio.dev417090.app403327.RSS_FINISHED";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
