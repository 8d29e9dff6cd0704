package com.mivorio.dev417090.app403327;

import android.database.Cursor;

public final class RSSClassicContentActivity extends ScreenActivity {
    RssLinkAction contentOptions = RssLinkAction.SHOW_RSS_CONTENT;

    public RSSClassicContentActivity() {
        super("up");
    }

    /**
     * The entry's content, else its summary.
     */
    static String getHtmlContent(Cursor cursor) {
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }
}
