/*
 * Converts feed dates into one text form and back, and formats them for display. normalizeDate
 * tries each feed pattern in order and writes the first one that parses in STORED_FORMAT,
 * parseDate reads that form back, and formatDate turns a date into a relative or short label.
 * Every format comes from DateFormatCache.
 */
package com.mivorio.dev417090.app403327;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Feed dates are stored in one form, STORED_FORMAT in UTC, that sorts as text.
 */
public final class RssDateUtils {
    static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** RFC 822 and ISO 8601 forms that feeds use. */
    private static final String[] FEED_FORMATS = {
        "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss zzz", "EEE, d MMM yyyy HH:mm Z",
        "d MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd"
    };

    public static String currentDateString() {
        return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
    }

    /**
     * The stored form of a feed date; input that no feed format reads is kept as the fetch date.
     */
    public static String normalizeDate(String date) {
        if (date != null) {
            for (String pattern : FEED_FORMATS) {
                SimpleDateFormat format = DateFormatCache.getFormat(pattern, false);
                // Strict parsing rejects an out-of-range value such as day 32 instead of rolling
                // it into the next month, so the string falls through to the next pattern.
                format.setLenient(false);
                try {
                    return DateFormatCache.getFormat(STORED_FORMAT, false).format(format.parse(date.trim()));
                } catch (ParseException e) {
                    // try the next format
                }
            }
        }
        // Missing or unreadable dates become the fetch time, so such entries sort as the newest.
        return currentDateString();
    }

    /** Reads the stored form back; null when it cannot. */
    public static Date parseDate(String date) {
        try {
            return DateFormatCache.getFormat(STORED_FORMAT, false).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Relative for dates within a day of now (minutes or hours ago), a short date otherwise.
     */
    public static String formatDate(Date date, Date now) {
        // Integer division truncates, so 59.9 minutes counts as 59. A date in the future gives
        // negative minutes and skips both relative branches.
        long minutes = (now.getTime() - date.getTime()) / 60000L;
        if (minutes >= 0 && minutes < 60) {
            return minutes == 1 ? "1 minute ago" : minutes + " minutes ago";
        }
        if (minutes >= 0 && minutes < 24 * 60) {
            // 90 minutes gives "1 hour ago" and 150 gives "2 hours ago".
            return minutes < 120 ? "1 hour ago" : (minutes / 60) + " hours ago";
        }
        return DateFormatCache.getFormat("MMM d, yyyy", true).format(date);
    }
}
