package com.mivorio.dev417090.app403327;

/**
 * The Twitter search feed.
 */
public final class Twitter18564 extends ScreenActivity {
    TwitterSession session = new TwitterSession();

    public Twitter18564() {
        super("none");
    }

    void refreshWithSession() {
    }

    void refreshWithoutSession() {
    }
}
