package com.mivorio.dev417090.app403327;

/**
 * The RSS reader's entry list.
 */
public final class RSSFeedActivity extends ScreenActivity {
    public RSSFeedActivity() {
        super("none");
    }
}
