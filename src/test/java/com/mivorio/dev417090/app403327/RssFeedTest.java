/*
 * Tests RssService and the date helpers against a local HttpServer that serves bodies from the
 * files map and counts requests. fetch() starts the service with a feed address, waits until it
 * stops itself, runs the main looper and returns the stored rows through rows(). rows() queries
 * the feed content provider and renders each row as pipe-separated columns. The tests compare
 * these strings, the finished broadcast, the failure toasts and the thumbnail caching done by
 * openInputStream.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
    private static final String RSS = "<rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/'><channel><title>C</title>"
            + "<item><title>One</title><link>http://x/1</link><description>First</description>"
            + "<pubDate>Mon, 02 Jan 2006 15:04:05 +0100</pubDate><media:thumbnail url='http://x/1.jpg'/></item>"
            + "<item><title>Two</title><link>http://x/2</link><description><![CDATA[Second <img src='http://x/2.png'>]]>"
            + "</description><pubDate>Tue, 03 Jan 2006 10:00:00 GMT</pubDate></item>"
            + "<item><title>Three</title><link>http://x/3</link><description>Third</description><pubDate>"
            + "Wed, 04 Jan 2006 10:00:00 GMT</pubDate><enclosure url='http://x/3.jpg' type='image/jpeg'/></item></channel></rss>";
    private static final String ATOM = "<feed xmlns='http://www.w3.org/2005/Atom'><title>F</title><link rel='self' href='http://x/f'/>"
            + "<entry><title>A1</title><link rel='alternate' href='http://x/a1'/><published>2006-01-02T14:04:05Z</published>"
            + "<updated>2007-01-01T00:00:00Z</updated><summary>S1</summary><content type='html'>&lt;b>C1&lt;/b></content></entry>"
            + "<entry><title>A2</title><link rel='enclosure' type='image/png' href='http://x/a2.png'/><link href='http://x/a2'/>"
            + "<updated>2006-01-03T10:00:00.000+02:00</updated><summary>S2</summary></entry></feed>";

    /**
     * Request path to response body; a test may add paths before fetching, as the xml:base test
     * does.
     */
    private final Map<String, String> files = new HashMap<String, String>();
    /**
     * Incremented on the server's thread for every request, whatever the path.
     */
    private int hits;
    private HttpServer server;
    private String base;
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void serve() throws Exception {
        files.put("/rss", RSS);
        files.put("/atom", ATOM);
        files.put("/bad", "<rss><channel><item><title>X</title>");
        files.put("/t.png", "PNGDATA");
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits++;
            String body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body for 404; for 200 the String length is used, which
            // matches the UTF-8 byte count only because every body here is ASCII.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length());
            if (body != null) {
                OutputStream out = exchange.getResponseBody();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String fetch(String address) throws Exception {
        RssService service = Robolectric.buildService(RssService.class,
                new Intent().putExtra(RssService.EXTRA_FEED_URL, address)).create().startCommand(0, 0).get();
        // Polls for up to about ten seconds for the service to call stopSelf; a timeout does not
        // fail here, but the assertions that follow then see incomplete rows.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        // Delivers work the service posted to the main thread, such as toasts and broadcasts,
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return rows("title", "summary", "link", "pubdate", "thumb", "content");
    }

    private String rows(String... columns) {
        StringBuilder rows = new StringBuilder();
        // Rows come in the provider's default order; the expected strings show the newest pubdate
        // first.
        Cursor c = resolver.query(FeedContentUris.CONTENT_URI, columns, null, null, null);
        while (c.moveToNext()) {
            for (int i = 0; i < columns.length; i++) {
                rows.append(c.getString(i)).append(i < columns.length - 1 ? "|" : "\n");
            }
        }
        c.close();
        return rows.toString();
    }

    @Test
    public void rssFeedIsStoredWithThumbnails() throws Exception {
        // Dates are stored in UTC: 15:04:05 +0100 becomes 14:04:05. Two's thumbnail is taken from
        // the img in its description, Three's from its enclosure and One's from media:thumbnail.
        assertEquals("Three|Third|http://x/3|2006-01-04 10:00:00|http://x/3.jpg|\n"
                + "Two|Second <img src='http://x/2.png'>|http://x/2|2006-01-03 10:00:00|http://x/2.png|\n"
                + "One|First|http://x/1|2006-01-02 14:04:05|http://x/1.jpg|\n", fetch(base + "/rss"));
        // The first broadcast is the finished notice, limited to the app's own package.
        Intent finished = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(RssService.ACTION_FINISHED, finished.getAction());
        assertEquals("com.mivorio.dev417090.app403327", finished.getPackage());
    }

    @Test
    public void atomFeedReplacesEntries() throws Exception {
        fetch(base + "/rss");
        // The RSS rows are gone after the Atom fetch. A2's updated time 10:00 +02:00 is stored as
        // 08:00, and its enclosure link becomes the thumbnail while the plain link becomes the
        // link. A1 keeps its published time rather than updated, and its escaped html content is
        // stored unescaped.
        assertEquals("A2|S2|http://x/a2|2006-01-03 08:00:00|http://x/a2.png|\n"
                + "A1|S1|http://x/a1|2006-01-02 14:04:05||<b>C1</b>\n", fetch(base + "/atom"));
    }

    @Test
    public void xmlBaseIsPrefixedToRelativeLinksOnly() throws Exception {
        files.put("/base", "<rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/'><channel>"
                + "<item xml:base='http://x/b/'><link>https://y/1</link><media:content url='https://y/1.jpg' type='image/jpeg'/></item>"
                + "<item xml:base='http://x/b/'><link>p/2</link></item></channel></rss>");
        fetch(base + "/base");
        // xml:base is applied only to the relative link p/2; the absolute https link and the
        // media:content url are stored unchanged.
        assertEquals("https://y/1|https://y/1.jpg\nhttp://x/b/p/2|\n", rows("link", "media_link"));
    }

    @Test
    public void failedFetchShowsToastAndKeepsEntries() throws Exception {
        String stored = fetch(base + "/rss");
        // Binding and then closing a socket leaves a port with nothing listening, so the fetch
        // fails on connecting.
        ServerSocket socket = new ServerSocket(0);
        String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/rss";
        socket.close();
        String[][] cases = {{closed, "The feed could not be loaded"},
            {base + "/none", "The feed could not be loaded (HTTP 404)"}, {base + "/bad", "The feed could not be read"}};
        for (String[] failure : cases) {
            // Each failure keeps the rows from the earlier good fetch and shows its own toast: one
            // for connection failure, one naming the HTTP status and one for a parse error.
            assertEquals(stored, fetch(failure[0]));
            assertEquals(failure[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void openFileFetchesThumbnailOnce() throws Exception {
        ContentValues values = new ContentValues();
        values.put("thumb", base + "/t.png");
        Uri uri = ContentUris.withAppendedId(FeedContentUris.CONTENT_URI,
                ContentUris.parseId(resolver.insert(FeedContentUris.CONTENT_URI, values)));
        for (int i = 0; i < 2; i++) {
            // not closed: Robolectric's ParcelFileDescriptor.close needs java.io opened to it
            InputStream in = resolver.openInputStream(uri);
            assertEquals("PNGDATA", new String(in.readAllBytes(), "UTF-8"));
        }
        // The second read is served without a new request; hits counts only t.png because no feed
        // was fetched in this test.
        assertEquals(1, hits);
    }

    @Test
    public void datesAreNormalisedAndFormatted() {
        for (String date : new String[] {"Mon, 02 Jan 2006 15:04:05 +0100", "Mon, 2 Jan 2006 14:04:05 GMT",
            "2006-01-02T14:04:05Z", "2006-01-02T16:04:05.000+02:00"}) {
            // All four forms normalise to the same UTC time: +0100 loses one hour, a one-digit day
            // is accepted, Z is taken as is, and +02:00 loses two hours.
            assertEquals(date, "2006-01-02 14:04:05", RssDateUtils.normalizeDate(date));
        }
        // An unparseable date normalises to about the current time (checked within 5 s), while
        // parseDate on the raw string gives null.
        Date fetched = RssDateUtils.parseDate(RssDateUtils.normalizeDate("soon"));
        assertTrue(Math.abs(new Date().getTime() - fetched.getTime()) < 5000);
        assertNull(RssDateUtils.parseDate("soon"));
        Date date = RssDateUtils.parseDate("2006-01-02 14:04:05");
        // Under an hour is shown in minutes, under a day in hours, and two days back as the
        // calendar date.
        assertEquals("5 minutes ago", RssDateUtils.formatDate(date, new Date(date.getTime() + 5 * 60000)));
        assertEquals("3 hours ago", RssDateUtils.formatDate(date, new Date(date.getTime() + 3 * 3600000)));
        assertEquals("Jan 2, 2006", RssDateUtils.formatDate(date, new Date(date.getTime() + 2 * 86400000)));
    }
}
