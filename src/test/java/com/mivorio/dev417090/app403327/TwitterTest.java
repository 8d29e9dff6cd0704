/*
 * Runs the Twitter18564 activity under Robolectric against a local TwitterApiStandIn server, which
 * answers searches from a tweets.json file in a temporary folder. setUp copies the
 * stubs/twitterapi files into that folder and starts the server, and tearDown stops it after every
 * test. Each test opens the activity and calls settle, which polls until no tasks remain and every
 * visible row has its image, then checks the row count. Tests edit the data file, save a session
 * token or stop the server, and then call refreshCallback to check that the list follows.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import twitter4j.JSONArray;
import twitter4j.JSONObject;
import twitterapi.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private TwitterApiStandIn standIn;
    private File data;

    @Before
    public void setUp() throws Exception {
        // The path is relative to the working directory, so tests must run from the project root;
        // if the folder is missing, listFiles gives null and the loop throws.
        for (File f : new File("stubs/twitterapi").listFiles()) {
            Files.copy(f.toPath(), new File(folder.getRoot(), f.getName()).toPath());
        }
        // The server serves profile images from this file's folder, which is why the copied files
        // sit beside it.
        data = new File(folder.getRoot(), "tweets.json");
        start();
    }

    /** twitter4j keeps the first address it reads, so the stand-in keeps one port per process. */
    private void start() throws Exception {
        String base = System.getProperty("twitter4j.restBaseURL");
        standIn = TwitterApiStandIn.start(base == null ? 0 : URI.create(base).getPort(), data);
        System.setProperty("twitter4j.restBaseURL", standIn.baseUrl());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void listsMatchingTweetsWithImagesAndRefreshes() throws Exception {
        Twitter18564 activity = open();
        ListView list = settle(activity, 3);
        // The retweet is listed under its original author; rows are newest first.
        assertRow(list, 0, "Alice Able", "ANDROID 15 is out today", 0xff1e88e5);
        assertRow(list, 1, "Dave Dunn", "Building an Android app with a list", 0xfffdd835);
        assertRow(list, 2, "Bob Baker", "My new android phone arrived", 0xff43a047);
        // With no saved session token, the search is expected to be signed with ACCESS_TOKEN;
        // compare searchesWithTheSavedSessionToken.
        assertTrue(standIn.lastAuthorization().contains("oauth_token=\"ACCESS_TOKEN\""));

        JSONObject json = new JSONObject(read());
        JSONArray statuses = json.getJSONArray("statuses");
        // The status is copied through its string, so the status already in the array keeps its
        // own fields.
        JSONObject added = new JSONObject(statuses.getJSONObject(4).toString());
        // The server filters and sorts on id, newest first, so id 106 is expected at row 0; id_str
        // is kept in step.
        added.put("id", 106).put("id_str", "106").put("text", "Android tablets too");
        statuses.put(added);
        // The server rereads the file on every request, so writing it is enough for the refresh to
        // see the new status.
        Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        activity.refreshCallback.refresh();
        list = settle(activity, 4);
        assertRow(list, 0, "Alice Able", "Android tablets too", 0xff1e88e5);
    }

    @Test
    public void searchesWithTheSavedSessionToken() throws Exception {
        // With these keys saved, the search should be signed with USER_TOKEN instead of
        // ACCESS_TOKEN.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("twitter_access_token", "USER_TOKEN")
                .putString("twitter_access_token_secret", "USER_SECRET").commit();
        settle(open(), 3);
        assertTrue(standIn.lastAuthorization().contains("oauth_token=\"USER_TOKEN\""));
    }

    @Test
    public void noMatchGivesAnEmptyList() throws Exception {
        // Every spelling of android, in any case, becomes robot, so nothing matches; zero rows and
        // no toast mean an empty result is not treated as an error.
        Files.write(data.toPath(), read().replaceAll("(?i)android", "robot").getBytes(StandardCharsets.UTF_8));
        settle(open(), 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedServiceShowsTheErrorAndStaysUsable() throws Exception {
        standIn.stop();
        Twitter18564 activity = open();
        settle(activity, 0);
        assertEquals("Could not load tweets", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The restart reuses the port kept in the system property, so the address twitter4j
        // already holds reaches the new server.
        start();
        activity.refreshCallback.refresh();
        settle(activity, 3);
    }

    private Twitter18564 open() {
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views are laid out.
        return Robolectric.buildActivity(Twitter18564.class).setup().get();
    }

    /** Waits for the search and the row images, then checks the row count. */
    private static ListView settle(Twitter18564 activity, int rows) throws InterruptedException {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.twitter_list)).getRefreshableView();
        // Polls at most 200 times, at about 25 ms of real sleep each, so for about 5 s. It stops
        // early once activity.tasks is empty and every row has a drawable.
        for (int i = 0; i < 200 && !(activity.tasks.isEmpty() && imagesLoaded(list)); i++) {
            Thread.sleep(25);
            // Advances the paused main looper by 20 ms and runs what has come due, such as results
            // posted from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(rows, list.getAdapter().getCount());
        // getChildCount counts only laid-out rows, so this also checks that every row is on
        // screen, which assertRow relies on.
        assertEquals(rows, list.getChildCount());
        return list;
    }

    /**
     * An empty list counts as loaded at once, so settle then waits only for the tasks.
     */
    private static boolean imagesLoaded(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.tweet_image)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void assertRow(ListView list, int position, String name, String text, int colour) {
        View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tweet_name)).getText().toString());
        assertEquals(text, ((TextView) row.findViewById(R.id.tweet_text)).getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.tweet_image)).getDrawable();
        // The top-left pixel tells the profile images apart; for example, 0xff1e88e5 marks Alice
        // Able's rows, including the added status.
        assertEquals(colour, image.getBitmap().getPixel(0, 0));
    }

    private String read() throws Exception {
        return new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
    }
}
