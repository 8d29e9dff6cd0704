/*
 * Receives a TwitterTask's outcome: either the fetched list or the stored TwitterException.
 */
package com.mivorio.dev417090.app403327;

import java.util.List;

import twitter4j.TwitterException;

/**
 * What a TwitterTask reports to, on the main thread.
 */
public interface TwitterTaskCallback {
    void onTaskComplete(List items);

    void onTaskError(TwitterException error);
}
