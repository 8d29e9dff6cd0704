package com.mivorio.dev417090.app403327;

/**
 * Parses RSS 2.0, Atom and Media RSS feeds into FeedEntry objects and stores them.
 */
public final class RssFeedParser {
}
