/*
 * Base for screens that show one web page. A subclass calls showPage with its chrome client and
 * url. showPage sets the layout, reads geolocationEnabled from resources, then configures the
 * WebView and loads the url.
 */
package com.mivorio.dev417090.app403327;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A screen that shows one web page.
 */
public abstract class WebPageActivity extends ScreenActivity {
    /** Whether the page's chrome client grants a geolocation prompt. */
    boolean geolocationEnabled;

    protected WebPageActivity() {
        super("none");
    }

    /**
     * Loads url in the screen's WebView, with JavaScript, database storage and geolocation on.
     */
    final void showPage(WebChromeClient chromeClient, String url) {
        setContentView(R.layout.web_page);
        // Read on every showPage call. The chrome client decides prompts from it, while the
        // WebView's own geolocation setting below is always on.
        geolocationEnabled = getResources().getBoolean(R.bool.geolocation_enabled);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebChromeClient(chromeClient);
        // Links load inside the view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
