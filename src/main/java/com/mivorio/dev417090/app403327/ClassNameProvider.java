package com.mivorio.dev417090.app403327;

import android.content.Context;

/**
 * A class name provider.
 */
public interface ClassNameProvider
{
    /**
     * Supplies class names, looked up using the given context.
     */
    public String[] getClassNamesArray(Context context);
}
