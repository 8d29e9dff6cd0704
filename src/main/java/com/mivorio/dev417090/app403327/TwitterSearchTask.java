/*
 * Runs a Twitter search for the first term and turns the result into TweetItem objects, each
 * paired with a profile image URL. Paging, when set, bounds the query by max and since ids. Errors
 * are reported through onError and yield null, as do a null client or cancellation before the
 * search.
 */
package com.mivorio.dev417090.app403327;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

final class TwitterSearchTask extends TwitterTask {
    public TwitterSearchTask(ConcurrentHashMap map, TwitterTaskCallback callBack,
            String consumerKey, String consumerSecret, String accessToken,
            String accessTokenSecret, Paging paging, boolean oAuthEnabled) {
        super(map, callBack, consumerKey, consumerSecret, accessToken,
                accessTokenSecret, paging, oAuthEnabled);
    }

    @Override
    public final List fetch(Twitter twitter, String... terms) {
        if (terms == null) {
            return null;
        }
        List<Status> tweets;
        // Only the first term is searched; an empty array throws ArrayIndexOutOfBoundsException
        // here.
        String term = terms[0];
        if (twitter == null || isCancelled()) {
            tweets = null;
        } else {
            Query query = new Query(term);
            if (this.paging != null) {
                query.setMaxId(this.paging.getMaxId());
                query.setSinceId(this.paging.getSinceId());
            }
            try {
                QueryResult result = twitter.search(query);
                tweets = result != null ? result.getTweets() : null;
            } catch (TwitterException e) {
                e.printStackTrace();
                onError(e);
                tweets = null;
            }
        }
        if (tweets == null || twitter == null) {
            return null;
        }
        List<TweetItem> timeline = new ArrayList();
        for (Status s : tweets) {
            // Cancelling mid-loop returns the items built so far rather than null.
            if (isCancelled()) {
                break;
            }
            // A retweet is replaced by the original status, so the item shows the original author
            // and that author's image.
            if (s.isRetweet()) {
                Status retweetStatus = s.getRetweetedStatus();
                if (retweetStatus != null) {
                    s = retweetStatus;
                }
            }
            String url = s.getUser().getProfileImageURL().toString();
            if (url != null) {
                timeline.add(new TweetItem(s, url));
            }
        }
        return timeline;
    }
}
