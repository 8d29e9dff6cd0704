/*
 * Single-method callback interface that is handed a View.
 */
package com.mivorio.dev417090.app403327;

import android.view.View;

public interface ViewReadyListener
{
    public void onViewReady(View view);
}
