package com.mivorio.dev417090.app403327;

/**
 * The signed-in user's saved access token.
 */
final class TwitterSession {
    boolean isActive() {
        return false;
    }
}
