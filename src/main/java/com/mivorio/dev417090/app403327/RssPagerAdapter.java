/*
 * Builds one content fragment per cursor row for a fragment pager. It reads the row's title, link,
 * HTML content and publication date, and passes them on together with the owning activity's
 * content options.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssPagerAdapter extends CursorFragmentPagerAdapter {

    final RSSClassicContentActivity activity;

    public RssPagerAdapter(RSSClassicContentActivity newActivity, Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(context, fragmentManager, cursor);
        activity = newActivity;
    }

    @Override
    public final Fragment createFragment(Cursor cursor) {
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String htmlText = RSSClassicContentActivity.getHtmlContent(cursor);
        // The date text stays empty when the column is null or empty or when parsing fails.
        // Otherwise formatDate builds it, given the current time as well.
        String dateText = "";
        String rawDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (rawDate != null && !rawDate.equals("")) {
            Date fullDate = RssDateUtils.parseDate(rawDate);
            Date now = new Date();
            if (fullDate != null) {
                dateText = RssDateUtils.formatDate(fullDate, now);
            }
        }

        // contentOptions is read from the activity each time a fragment is created, so a change
        // there affects only fragments made later.
        return RSSContentFragment.newInstance(title, link, htmlText, dateText, activity.contentOptions);
    }
}
