package com.mivorio.dev417090.app403327;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;

/**
 * An asynchronous task over search terms. It runs through an AsyncTask that it holds rather than
 * extends, so that AsyncTask.Status does not hide twitter4j.Status from its subclasses.
 */
public abstract class TwitterTask {
    final ConcurrentHashMap tasks;
    final TwitterTaskCallback callback;
    Paging paging;
    TwitterException error;

    private final AsyncTask<String, Void, List> task = new AsyncTask<String, Void, List>() {
        @Override
        protected List doInBackground(String... terms) {
            return null;
        }
    };

    public TwitterTask(ConcurrentHashMap map, TwitterTaskCallback callBack, String consumerKey,
            String consumerSecret, String accessToken, String accessTokenSecret, Paging paging,
            boolean oAuthEnabled) {
        this.tasks = map;
        this.callback = callBack;
        this.paging = paging;
    }

    public abstract List fetch(Twitter twitter, String... terms);

    void onError(TwitterException e) {
        error = e;
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }
}
