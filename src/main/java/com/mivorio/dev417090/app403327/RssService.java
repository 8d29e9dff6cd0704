/*
 * When started with a feed address, fetches it over HTTP on a new thread and hands the body to
 * RssFeedParser, which replaces the stored entries. ACTION_FINISHED is then broadcast to this
 * package in every case, and a failure also becomes a toast posted to the main thread. Each thread
 * calls stopSelf with its own start id, so a fetch that ends while a newer start is pending does
 * not stop the service.
 */
package com.mivorio.dev417090.app403327;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.xml.sax.SAXException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A missing intent or extra leaves address null, and the fetch reports that as a load
        // failure.
        final String address = intent == null ? null : intent.getStringExtra(EXTRA_FEED_URL);
        new Thread("RssService") {
            @Override
            public void run() {
                String message = fetch(address);
                if (message != null) {
                    new Handler(Looper.getMainLooper()).post(new ToastRunnable(RssService.this, message));
                }
                // Sent whether the fetch failed or not, so a waiting pull-to-refresh header always
                // closes; setPackage keeps the broadcast inside this app.
                sendBroadcast(new Intent(ACTION_FINISHED).setPackage(getPackageName()));
                stopSelf(startId);
            }
        }.start();
        // The service is not restarted if its process is killed during a fetch.
        return START_NOT_STICKY;
    }

    /** Fetches and stores the feed; returns null, or the message to show when that failed. */
    private synchronized String fetch(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Both the connect and the read give up after 15 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 is reported with its code, for example "HTTP 404".
                    return "The feed could not be loaded (HTTP " + connection.getResponseCode() + ")";
                }
                InputStream in = connection.getInputStream();
                try {
                    new RssFeedParser(getContentResolver()).parse(in);
                } finally {
                    // The stream and then the connection are released whether parsing succeeds or
                    // throws.
                    in.close();
                }
                return null;
            } finally {
                connection.disconnect();
            }
        } catch (SAXException e) {
            // A malformed feed. This catch comes before the general one so it gets its own
            // message.
            return "The feed could not be read";
        } catch (Exception e) {
            // Anything else, such as a bad address, a network error, a timeout or a failure in the
            // provider.
            return "The feed could not be loaded";
        }
    }
}
