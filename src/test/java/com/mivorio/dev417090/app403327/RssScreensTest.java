/*
 * Runs the RSS list screen and the content pager together in Robolectric. Rows are written
 * straight into the feed content provider with insert(), dated a number of minutes before now in
 * the stored format. The list then loads them, opens the pager on a click and hands links to the
 * right intents. text() gives a row field's text only when it is visible. page() finds a pager
 * page's WebView through the fragment tag that FragmentPagerAdapter gives each item id, which is
 * why pages are looked up by row id.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {
    /**
     * Returns the new row's id, parsed from the last path segment of the URI the insert returns.
     */
    static long insert(String title, String summary, String content, long minutesAgo, String thumb) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("summary", summary);
        v.put("content", content);
        v.put("link", "http://127.0.0.1/" + title);
        v.put("pubdate", DateFormatCache.getFormat(RssDateUtils.STORED_FORMAT, false)
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        v.put("thumb", thumb);
        return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(FeedContentUris.CONTENT_URI, v).getLastPathSegment());
    }

    static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void listPagerAndLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RSSFeedActivity feed = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
        Intent fetch = shadowOf(app).getNextStartedService();
        // Opening the list screen starts one fetch of the configured feed address.
        assertEquals("http://127.0.0.1:8089/feed.xml", fetch.getStringExtra(RssService.EXTRA_FEED_URL));

        // entries arrive after the screen opened, as from RssService
        String png = new File("src/main/res/drawable/pulltorefresh_up_arrow.png").toURI().toString();
        insert("One", "First <b>news</b>", "<p>one</p>", 5, png);
        long second = insert("Two", "Two", "<p>two</p>", 120, null);
        // The empty content and empty thumbnail are used later: this row's page shows its summary
        // instead, and the row gets no loaded image.
        insert("Three", "Third", "", 3 * 24 * 60, "");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = feed.pullToRefresh.getRefreshableView();
        assertEquals(3, list.getAdapter().getCount());
        // Laying the list out gives it child rows to inspect.
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        // Waits up to 250 rounds of 20 ms (5 s) for the thumbnail to load, running the main looper
        // each round so a delivered image is set.
        for (int i = 0; i < 250 && ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("One", text(row, R.id.entry_title));
        assertEquals("First <b>news</b>", text(row, R.id.entry_description));
        assertEquals("5 minutes ago", text(row, R.id.entry_date));
        // The decoded bitmap is 48 px wide.
        assertEquals(48, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable())
                .getBitmap().getWidth());
        row = list.getChildAt(1);
        assertNull(text(row, R.id.entry_description));
        assertEquals("2 hours ago", text(row, R.id.entry_date));
        // A null thumbnail gives the default feed drawable.
        assertEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) row.findViewById(R.id.thumbnail))
                .getDrawable()).getCreatedFromResId());

        // Clicking position 1 opens the pager on item 1.
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        Intent open = shadowOf(app).getNextStartedActivity();
        RSSClassicContentActivity pager = Robolectric.buildActivity(RSSClassicContentActivity.class, open)
                .setup().get();
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals("<p>two</p>", shadowOf(page(pager, second)).getLastLoadDataWithBaseURL().data);
        ViewPager viewPager = pager.pager;
        viewPager.beginFakeDrag();
        // Dragging 300 px left moves the pager on by one page.
        viewPager.fakeDragBy(-300);
        viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewPager.getCurrentItem());
        // Ids are consecutive in insert order, so the Three row is second + 1.
        WebView web = page(pager, second + 1);
        assertEquals("Third", shadowOf(web).getLastLoadDataWithBaseURL().data);

        View progress = ((View) web.getParent()).findViewById(R.id.rss_content_progress);
        // The progress view shows while a page loads and hides when it finishes.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/");
        assertEquals(View.GONE, progress.getVisibility());
        // A tel: link is handed to the dialer.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:5551234");
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // With an anchor hit test result, an http link opens in an external viewer with its
        // address as data.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/more");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/more", view.getDataString());

        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(RssService.ACTION_FINISHED)));
        // A pull-triggered refresh starts another service fetch.
        feed.pullToRefresh.refreshable.refresh();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    static WebView page(RSSClassicContentActivity activity, long id) {
        return (WebView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.rss_pager + ":" + id).getView()
                .findViewById(R.id.rss_content_web);
    }
}
