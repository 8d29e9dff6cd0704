/*
 * Shows the feed's stored entries in a ViewPager, one page per cursor row, and opens at the row
 * whose _id came in EXTRA_ENTRY_ID. The activity owns the cursor: onCreate queries it and hands it
 * to RssPagerAdapter, updateShareIntent reads the current page's row from it, and onDestroy closes
 * it. The share provider exists only once the options menu is built, so updateShareIntent, which
 * runs both from the menu and on every page change, does nothing before then.
 */
package com.mivorio.dev417090.app403327;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through the feed's entries, opened at the one whose _id EXTRA_ENTRY_ID holds.
 */
public final class RSSClassicContentActivity extends ScreenActivity {
    static final String EXTRA_ENTRY_ID = "entry_id";

    /**
     * Replaced in onCreate by the configured string resource; valueOf throws if that string names
     * no constant.
     */
    RssLinkAction contentOptions = RssLinkAction.SHOW_RSS_CONTENT;

    ViewPager pager;
    /** The entries, in the list's order; the pager's pages are its rows. */
    Cursor cursor;
    /** Shares the entry shown; null until the action bar's menu is made. */
    ShareActionProvider shareProvider;

    public RSSClassicContentActivity() {
        super("up");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentOptions = RssLinkAction.valueOf(getString(R.string.rss_link_action));
        setContentView(R.layout.rss_pager);
        pager = (ViewPager) findViewById(R.id.rss_pager);
        cursor = getContentResolver().query(FeedContentUris.CONTENT_URI, null, null, null, null);
        pager.setAdapter(new RssPagerAdapter(this, this, getSupportFragmentManager(), cursor));

        // An id of -1, or one that is not in the cursor, matches no row, so the pager stays on its
        // first page.
        long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        int idColumn = cursor.getColumnIndexOrThrow("_id");
        // moveToPosition returns false past the last row, which ends the scan; an empty cursor
        // scans nothing.
        for (int i = 0; cursor.moveToPosition(i); i++) {
            if (cursor.getLong(idColumn) == entryId) {
                // false jumps to the page without animating.
                pager.setCurrentItem(i, false);
                break;
            }
        }
        // Set after the initial jump, so that jump does not fire it; the first page's share intent
        // comes from onCreateOptionsMenu.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateShareIntent();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        shareProvider = new ShareActionProvider(this);
        menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.share).setActionProvider(shareProvider)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        updateShareIntent();
        return true;
    }

    /**
     * Points the share intent at the title and link of the page shown.
     */
    void updateShareIntent() {
        // Moves the shared cursor to the shown page. A page index past the last row leaves the
        // previous intent in place.
        if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
            shareProvider.setShareIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed last, after the pager it feeds has gone.
        cursor.close();
    }

    /**
     * The entry's content, else its summary.
     */
    static String getHtmlContent(Cursor cursor) {
        // Null or empty content falls back to the summary, which may itself be null.
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }
}
