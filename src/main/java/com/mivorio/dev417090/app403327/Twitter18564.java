/*
 * Shows search results for a fixed term in a pull-to-refresh list. onCreate wires up the adapter,
 * the empty view and TwitterRefreshCallback, then starts a first refresh. Each search runs as a
 * TwitterSearchTask registered in tasks and reports back through onTaskComplete or onTaskError,
 * and both of those end the pull-to-refresh state. Credentials come either from the saved session
 * or from string resources, and onDestroy cancels every task still in the map.
 */
package com.mivorio.dev417090.app403327;

import android.os.Bundle;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.TwitterException;

/**
 * The Twitter search feed.
 */
public final class Twitter18564 extends ScreenActivity implements TwitterTaskCallback {
    TwitterSession session;
    /** The search tasks that are running. */
    final ConcurrentHashMap<TwitterTask, TwitterTask> tasks = new ConcurrentHashMap<TwitterTask, TwitterTask>();
    /** The list's Refreshable; the screen also refreshes through it when it opens. */
    TwitterRefreshCallback refreshCallback;
    private PullToRefreshListView listView;
    private TweetAdapter adapter;

    public Twitter18564() {
        super("none");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_feed);
        session = new TwitterSession(this);
        adapter = new TweetAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.twitter_list);
        listView.getRefreshableView().setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.twitter_empty));
        refreshCallback = new TwitterRefreshCallback(this);
        listView.setOnRefreshListener(refreshCallback);
        // Runs last, once the adapter and listView exist, because a finished search writes into
        // both.
        refreshCallback.refresh();
    }

    @Override
    protected void onDestroy() {
        // The key view of a ConcurrentHashMap tolerates the map changing while it is walked, as
        // tasks remove themselves.
        for (TwitterTask task : tasks.keySet()) {
            task.cancel();
        }
        super.onDestroy();
    }

    void refreshWithSession() {
        search(session.getAccessToken(), session.getAccessTokenSecret());
    }

    void refreshWithoutSession() {
        search(getString(R.string.twitter_access_token), getString(R.string.twitter_access_token_secret));
    }

    private void search(String accessToken, String accessTokenSecret) {
        // Every search runs with OAuth on and with no paging. The consumer key, secret and search
        // term all come from resources.
        new TwitterSearchTask(tasks, this, getString(R.string.twitter_consumer_key),
                getString(R.string.twitter_consumer_secret), accessToken, accessTokenSecret, null, true)
                .execute(getString(R.string.twitter_search_term));
    }

    @Override
    public void onTaskComplete(List items) {
        // setItems turns a null result into an empty feed.
        adapter.setItems(items);
        listView.onRefreshComplete();
    }

    @Override
    public void onTaskError(TwitterException error) {
        Toast.makeText(this, R.string.twitter_error, Toast.LENGTH_SHORT).show();
        listView.onRefreshComplete();
    }
}
