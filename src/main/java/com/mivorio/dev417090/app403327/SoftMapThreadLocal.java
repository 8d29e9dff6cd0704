package com.mivorio.dev417090.app403327;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal
        extends ThreadLocal
{
    /**
     * Each thread starts with its own empty map, held softly so memory pressure can reclaim it.
     */
    protected final Object initialValue()
    {
        return new SoftReference(new HashMap());
    }
}
