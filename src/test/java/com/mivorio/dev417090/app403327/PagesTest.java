/*
 * Opens the two web page screens and checks each through one helper. It checks the URL loaded and
 * that JavaScript, database storage and geolocation are on. It also checks the chrome client's
 * database quota answer and that geolocation prompts are granted only while geolocationEnabled is
 * true.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboWebSettings;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Test
    public void customPageShowsItsAssetPage() throws Exception {
        Custompage200186 page = Robolectric.setupActivity(Custompage200186.class);
        // The lambda turns geolocation off on this screen, for the second half of the helper.
        assertPage(page, "file:///android_asset/Custompage200186/index.html", () -> page.geolocationEnabled = false);
        // The asset must also exist and contain a heading.
        InputStream in = page.getAssets().open("Custompage200186/index.html");
        assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h1>"));
    }

    @Test
    public void facebookPageLoadsItsAddress() {
        Facebook42442 page = Robolectric.setupActivity(Facebook42442.class);
        assertPage(page, page.getString(R.string.facebook_page_url), () -> page.geolocationEnabled = false);
    }

    /** Checks the loaded page, the settings and the chrome client's answers, then again with geolocation off. */
    private static void assertPage(Activity page, String url, Runnable disableGeolocation) {
        WebView webView = page.findViewById(R.id.webview);
        // The shadow records the last URL given to loadUrl, so this shows what showPage loaded.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        RoboWebSettings settings = (RoboWebSettings) webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDatabaseEnabled() && settings.getGeolocationEnabled());
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        long[] quota = new long[1];
        // With current quota 0, estimated size 5000 and total quota 0, the client must hand 10000
        // to the updater.
        chrome.onExceededDatabaseQuota(url, "db", 0, 5000, 0, q -> quota[0] = q);
        assertEquals(10000, quota[0]);
        // Each answer is recorded as origin, allow and retain joined. The single expected entry
        // means the first origin was allowed without retaining, and the prompt after geolocation
        // was turned off got no answer.
        chrome.onGeolocationPermissionsShowPrompt("https://a.test", (o, allow, retain) -> answers.add(o + allow + retain));
        disableGeolocation.run();
        chrome.onGeolocationPermissionsShowPrompt("https://b.test", (o, allow, retain) -> answers.add(o + allow + retain));
        assertEquals(List.of("https://a.testtruefalse"), answers);
    }
}
