package com.mivorio.dev417090.app403327;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The custom page, shown from the app's assets.
 */
public final class Custompage200186 extends ScreenActivity {
    /** Whether CustomPageChromeClient grants a page's geolocation prompt. */
    boolean geolocationEnabled;

    public Custompage200186() {
        super("none");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        geolocationEnabled = getResources().getBoolean(R.bool.geolocation_enabled);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebChromeClient(new CustomPageChromeClient(this));
        // Links load inside the view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/Custompage200186/index.html");
    }
}
