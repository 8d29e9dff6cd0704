/*
 * Runs a subclass's fetch on an AsyncTask background thread with a Twitter client built for that
 * run, then reports back on the main thread. execute registers the task in the shared map, and
 * onPostExecute or onCancelled removes it again. The result goes to onTaskError when fetch stored
 * an error through onError, and to onTaskComplete otherwise.
 */
package com.mivorio.dev417090.app403327;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * An asynchronous task over search terms. It runs through an AsyncTask that it holds rather than
 * extends, so that AsyncTask.Status does not hide twitter4j.Status from its subclasses.
 */
public abstract class TwitterTask {
    /** The running tasks; a task is in it from execute() until its result is reported. */
    final ConcurrentHashMap tasks;
    final TwitterTaskCallback callback;
    private final String consumerKey;
    private final String consumerSecret;
    private final String accessToken;
    private final String accessTokenSecret;
    private final boolean oAuthEnabled;
    Paging paging;
    /** Set by fetch() through onError(); reported instead of the items. */
    TwitterException error;

    /**
     * Each TwitterTask holds exactly one AsyncTask, and an AsyncTask can be executed only once, so
     * each TwitterTask runs at most once.
     */
    private final AsyncTask<String, Void, List> task = new AsyncTask<String, Void, List>() {
        @Override
        protected List doInBackground(String... terms) {
            // Runs on the background thread; a fresh client is built for every run.
            return fetch(createTwitter(), terms);
        }

        @Override
        protected void onPostExecute(List items) {
            // Removed before the callback, so the map no longer holds this task when the screen
            // hears the result.
            tasks.remove(TwitterTask.this);
            // A stored error wins even if fetch also returned items; those items are then dropped.
            if (error != null) {
                callback.onTaskError(error);
            } else {
                callback.onTaskComplete(items);
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task only leaves the map; AsyncTask skips onPostExecute, so the callback
            // hears nothing.
            tasks.remove(TwitterTask.this);
        }
    };

    public TwitterTask(ConcurrentHashMap map, TwitterTaskCallback callBack, String consumerKey,
            String consumerSecret, String accessToken, String accessTokenSecret, Paging paging,
            boolean oAuthEnabled) {
        this.tasks = map;
        this.callback = callBack;
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
        this.paging = paging;
        this.oAuthEnabled = oAuthEnabled;
    }

    /**
     * The no-argument factory reads twitter4j's own configuration (twitter4j.properties, system
     * properties), so twitter4j.restBaseURL sets the API's address.
     */
    private Twitter createTwitter() {
        Twitter twitter = new TwitterFactory().getInstance();
        // Without OAuth, the client has only what twitter4j's own configuration gives it, and the
        // keys and tokens passed in go unused.
        if (oAuthEnabled) {
            twitter.setOAuthConsumer(consumerKey, consumerSecret);
            twitter.setOAuthAccessToken(new AccessToken(accessToken, accessTokenSecret));
        }
        return twitter;
    }

    public abstract List fetch(Twitter twitter, String... terms);

    void onError(TwitterException e) {
        error = e;
    }

    public final void execute(String... terms) {
        // The task is put in the map before the AsyncTask starts, so it is in the map the whole
        // time it can be cancelled.
        tasks.put(this, this);
        task.execute(terms);
    }

    public final void cancel() {
        // Passing true interrupts the background thread if fetch is running; onCancelled then
        // removes the task from the map.
        task.cancel(true);
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }
}
