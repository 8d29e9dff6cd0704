/*
 * refresh picks the session or sessionless path of the Twitter18564 object, depending on whether
 * its session is active at the moment of the call.
 */
package com.mivorio.dev417090.app403327;

final class TwitterRefreshCallback implements Refreshable {
    final Twitter18564 twitter;

    TwitterRefreshCallback(Twitter18564 twitter) {
        this.twitter = twitter;
    }

    @Override
    public final void refresh() {
        if (this.twitter.session.isActive()) {
            this.twitter.refreshWithSession();
        } else {
            this.twitter.refreshWithoutSession();
        }
    }
}
