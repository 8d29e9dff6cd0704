package com.mivorio.dev417090.app403327;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches a feed, parses it with RssFeedParser and stores its entries.
 */
public final class RssService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
