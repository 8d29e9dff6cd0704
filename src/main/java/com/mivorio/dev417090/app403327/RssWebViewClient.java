package com.mivorio.dev417090.app403327;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client responsible for handling what the user can do.
 */
final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    /**
     * Create the WebView client.
     */
    RssWebViewClient(RSSContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.loading = false;
        fragment.hideLoading();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loading = true;
        fragment.showLoading();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: opens the dialer rather than placing a call; any exception from starting it makes
        // the WebView load the URL instead.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception ex) {
                view.loadUrl(url);
            }
        }
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
        {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception ex) {
                view.loadUrl(url);
            }
        }
        else {
            /*
             * Check whether the hit test found something the user tapped
             */
            boolean hasClickableArea = false;
            // UNKNOWN_TYPE means the hit test found no element under the last touch, so the
            // navigation is treated as not tapped and stays in the WebView.
            WebView.HitTestResult hitResult = view.getHitTestResult();
            if (hitResult != null) {
                if (hitResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                    hasClickableArea = true;
                }
            }

            if (hasClickableArea) {
                try {
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            // Only ActivityNotFoundException is caught here; any other exception
                            // reaches the outer catch, which also loads the URL in place.
                            ExternalLinkOpener.openLink(view.getContext(), url);
                        }
                        catch (ActivityNotFoundException ex) {
                            view.loadUrl(url);
                        }
                    }
                    else {
                        view.loadUrl(url);
                    }
                }
                catch (Exception ex) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Always true, so the WebView never loads on its own; each branch above either hands the
        // URL to an activity or calls loadUrl itself.
        return true;
    }
}
