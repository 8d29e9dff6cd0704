/*
 * Reads the access token and secret from the default shared preferences on every call, so a value
 * saved elsewhere is seen at once. isActive is true whenever a token string is stored, whether or
 * not a secret is.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The signed-in user's saved access token, read from the default preferences each time. Nothing in
 * the app signs in; the session only reads what is saved.
 */
final class TwitterSession {
    static final String KEY_ACCESS_TOKEN = "twitter_access_token";
    static final String KEY_ACCESS_TOKEN_SECRET = "twitter_access_token_secret";

    private final SharedPreferences preferences;

    TwitterSession(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    boolean isActive() {
        return getAccessToken() != null;
    }

    String getAccessToken() {
        // Null when the key was never saved.
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    String getAccessTokenSecret() {
        return preferences.getString(KEY_ACCESS_TOKEN_SECRET, null);
    }
}
