/*
 * Hands out one SimpleDateFormat per pattern, always set to UTC. The formats are cached per thread
 * in a softly referenced map from SoftMapThreadLocal, so threads never share an instance and the
 * map can be reclaimed under memory pressure.
 */
package com.mivorio.dev417090.app403327;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {

    public static SimpleDateFormat getFormat(String pattern, boolean useLocalizedDates) {
        SimpleDateFormat format = null;

        SoftReference<Map<String, SimpleDateFormat>> ref = cache.get();

        Map<String, SimpleDateFormat> map = ref.get();

        // A cleared soft reference yields null, so a fresh map is installed for this thread.
        if (map == null) {
            map = new HashMap<String, SimpleDateFormat>();
            cache.set(new SoftReference<Map<String, SimpleDateFormat>>(map));
        }

        // The key is the pattern alone. On a given thread, the locale chosen by the first call for
        // a pattern is kept for every later call.
        format = map.get(pattern);

        if (format == null) {
            if (useLocalizedDates)
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            else
                format = new SimpleDateFormat(pattern, Locale.US);

            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            map.put(pattern, format);
        }

        return format;
    }

    private static final SoftMapThreadLocal cache = new SoftMapThreadLocal();

}
