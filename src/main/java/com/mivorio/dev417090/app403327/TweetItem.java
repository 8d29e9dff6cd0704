/*
 * A tweet's status paired with the url of its profile image, one feed row.
 */
package com.mivorio.dev417090.app403327;

import twitter4j.Status;

public final class TweetItem {
    final Status status;
    final String profileImageUrl;

    public TweetItem(Status status, String profileImageUrl) {
        this.status = status;
        this.profileImageUrl = profileImageUrl;
    }
}
