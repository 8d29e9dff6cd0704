/*
 * Enumerates three link actions: show RSS content, open in app, or open in browser.
 */
package com.mivorio.dev417090.app403327;

public enum RssLinkAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
};
