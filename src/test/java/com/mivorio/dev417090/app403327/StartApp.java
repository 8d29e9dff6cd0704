/*
 * Starts the two stub servers and then, for each launcher activity the package manager reports,
 * builds the activity, runs its services and main looper through settle(), and prints what a user
 * would see. The feed server is bound to the host and port of the app's own feed address, so no
 * app setting is changed. Each screen's latest toast is printed and reset before the next screen.
 */
package com.mivorio.dev417090.app403327;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host here: launches every MAIN/LAUNCHER activity of the manifest as the
 * launcher does, runs the services that they start, and prints each screen's action bar title and
 * the text of its visible views. It runs the stand-ins of the Twitter search API and of the news
 * site's feed (stubs/) for its length. Run alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The Twitter screen searches the stand-in of the search API, at twitter4j's configured
        // address (the build sets it).
        twitterapi.TwitterApiStandIn twitter = twitterapi.TwitterApiStandIn.start(
                URI.create(System.getProperty("twitter4j.restBaseURL")).getPort(), new File("stubs/twitterapi/tweets.json"));
        Application app = RuntimeEnvironment.getApplication();
        HttpServer feed = serveFeed(URI.create(app.getString(R.string.rss_feed_url)), new File("stubs/feed"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // A copy of the launcher intent naming one activity, with NEW_TASK added as a launcher
            // adds it.
            Intent intent = new Intent(launcher).setClassName(app, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            settle(app);
            System.out.println("== " + info.activityInfo.name + ": "
                    + ((SherlockFragmentActivity) activity).getSupportActionBar().getTitle());
            print(activity.findViewById(android.R.id.content), "  ");
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // Reset so the next screen reports only a toast of its own.
                ShadowToast.reset();
            }
        }
        twitter.stop();
        feed.stop(0);
    }

    /**
     * Serves the sample feed (the news site's stand-in) of folder at the feed address: feed.xml at its
     * path, with "{base}" replaced by the server's address, and the folder's other files by name.
     */
    private static HttpServer serveFeed(URI address, File folder) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        String base = address.resolve("/").toString();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The feed's own path maps to feed.xml; any other path keeps only its last name, so
            // /img/a.png is looked up as a.png in the folder.
            File file = new File(folder, path.equals(address.getPath()) ? "feed.xml" : new File(path).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            // Only .xml files get {base} replaced, so binary files are sent byte for byte.
            if (body != null && file.getName().endsWith(".xml")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
            // Missing files get 404 with no body length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body == null ? new byte[0] : body);
            }
        });
        server.start();
        return server;
    }

    /** Runs the services that the screen started, and lets background work deliver. */
    private static void settle(Application app) throws Exception {
        // Thirty rounds of 100 ms (about 3 s). Each round also starts services queued by earlier
        // services, then runs the main looper and gives background threads time to post their
        // results.
        for (int i = 0; i < 30; i++) {
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(View view, String indent) {
        // Views hidden, or laid out off the screen (a pull-to-refresh header), are not printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list of texts.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
