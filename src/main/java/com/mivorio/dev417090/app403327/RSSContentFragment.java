package com.mivorio.dev417090.app403327;

import android.support.v4.app.Fragment;

public final class RSSContentFragment extends Fragment {
    boolean loading;

    public static RSSContentFragment newInstance(String title, String link, String htmlText, String dateText,
            RssLinkAction contentOptions) {
        return new RSSContentFragment();
    }

    void showLoading() {
    }

    void hideLoading() {
    }
}
