package com.mivorio.dev417090.app403327;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Facebook page, loaded from its address.
 */
public final class Facebook42442 extends ScreenActivity {
    /** Whether FacebookPageChromeClient grants a page's geolocation prompt. */
    boolean geolocationEnabled;

    public Facebook42442() {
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
        webView.setWebChromeClient(new FacebookPageChromeClient(this));
        // Links load inside the view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.facebook_page_url));
    }
}
