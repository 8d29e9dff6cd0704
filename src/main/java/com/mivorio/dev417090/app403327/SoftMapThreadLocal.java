/*
 * Gives each thread its own softly referenced map from pattern to SimpleDateFormat, created empty
 * on first access. DateFormatCache replaces the map when the reference has been cleared.
 */
package com.mivorio.dev417090.app403327;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal
        extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>>
{
    protected final SoftReference<Map<String, SimpleDateFormat>> initialValue()
    {
        return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap<String, SimpleDateFormat>());
    }
}
