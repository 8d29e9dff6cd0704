/*
 * Lists the stored feed entries in a pull-to-refresh list and keeps them current by starting
 * RssService, once on create and again on every completed pull. Each fetch ends with an
 * ACTION_FINISHED broadcast, and the receiver turns it into onRefreshComplete to hide the header.
 * Tapping an entry opens its link in a browser or in the paged reader, as the configured
 * RssLinkAction says.
 */
package com.mivorio.dev417090.app403327;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The RSS reader's entry list.
 */
public final class RSSFeedActivity extends ScreenActivity {
    /** The list of entries; its Refreshable fetches the feed again. */
    PullToRefreshListView pullToRefresh;

    /** Completes the refresh once RssService has ended a fetch. */
    private final BroadcastReceiver finishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Also arrives for the fetch started in onCreate, when no pull is refreshing;
            // onRefreshComplete then does nothing.
            pullToRefresh.onRefreshComplete();
        }
    };

    public RSSFeedActivity() {
        super("none");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_feed);
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
        ListView list = pullToRefresh.getRefreshableView();
        // The adapter requeries this cursor whenever the provider reports a change.
        Cursor cursor = getContentResolver().query(FeedContentUris.CONTENT_URI, null, null, null, null);
        list.setAdapter(new RssEntryAdapter(this, cursor, list, R.layout.rss_entry, (byte) 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntry((Cursor) parent.getItemAtPosition(position));
            }
        });
        pullToRefresh.setOnRefreshListener(new Refreshable() {
            @Override
            public void refresh() {
                fetchFeed();
            }
        });

        IntentFilter filter = new IntentFilter(RssService.ACTION_FINISHED);
        // From Android 13 a receiver can be registered with this flag, which keeps broadcasts from
        // other apps from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishedReceiver, filter);
        }
        // The receiver is registered before this first fetch, so the fetch's finish broadcast is
        // not missed.
        fetchFeed();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        unregisterReceiver(finishedReceiver);
        super.onDestroy();
    }

    void fetchFeed() {
        // Each call starts another fetch. RssService runs each in its own thread, but its fetch is
        // synchronized, so the fetches store one after another.
        startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_FEED_URL,
                getString(R.string.rss_feed_url)));
    }

    /**
     * Follows the module's RssLinkAction for the entry at the cursor's position.
     */
    void openEntry(Cursor cursor) {
        // Read again on every tap; a value that names no RssLinkAction constant throws.
        RssLinkAction action = RssLinkAction.valueOf(getString(R.string.rss_link_action));
        if (action == RssLinkAction.OPEN_LINK_IN_BROWSER) {
            ExternalLinkOpener.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
        } else {
            // Every action other than a browser goes to the paged reader, which itself chooses
            // between rendering the HTML and loading the link in the app.
            startActivity(new Intent(this, RSSClassicContentActivity.class).putExtra(
                    RSSClassicContentActivity.EXTRA_ENTRY_ID, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
        }
    }
}
