/*
 * Shows one entry from the arguments that newInstance packs into a Bundle. onCreateView fills in
 * the title and date, gives the fragment to an RssWebViewClient, which can toggle the progress
 * view through showLoading and hideLoading, and then either loads the entry's link or renders its
 * HTML with the link as base URL.
 */
package com.mivorio.dev417090.app403327;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry: its title and date above a web view that shows its HTML, or its link under
 * OPEN_LINK_IN_APP.
 */
public final class RSSContentFragment extends Fragment {
    boolean loading;

    /** Shown while the web view loads a page. */
    private View progress;

    /**
     * The values go in arguments rather than fields because the framework rebuilds fragments
     * through the no-argument constructor and keeps only their arguments.
     */
    public static RSSContentFragment newInstance(String title, String link, String htmlText, String dateText,
            RssLinkAction contentOptions) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("html", htmlText);
        args.putString("date", dateText);
        args.putSerializable("options", contentOptions);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content, container, false);
        ((TextView) view.findViewById(R.id.rss_content_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.rss_content_date)).setText(args.getString("date"));
        progress = view.findViewById(R.id.rss_content_progress);

        WebView webView = (WebView) view.findViewById(R.id.rss_content_web);
        webView.setWebViewClient(new RssWebViewClient(this));
        // == works here because enum constants keep their identity through a Bundle, serialized or
        // not.
        if (args.getSerializable("options") == RssLinkAction.OPEN_LINK_IN_APP) {
            webView.loadUrl(args.getString("link"));
        } else {
            // With the link as base URL, relative links and images in the HTML resolve against the
            // entry's page; the HTML is read as UTF-8.
            webView.loadDataWithBaseURL(args.getString("link"), args.getString("html"), "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * progress is set in onCreateView, so neither method may run before the view exists.
     */
    void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        progress.setVisibility(View.GONE);
    }
}
