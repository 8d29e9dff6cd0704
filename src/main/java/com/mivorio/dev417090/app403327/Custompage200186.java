/*
 * Shows a page bundled in the app's assets on the shared web page screen.
 */
package com.mivorio.dev417090.app403327;

import android.os.Bundle;

/**
 * The custom page, shown from the app's assets.
 */
public final class Custompage200186 extends WebPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new CustomPageChromeClient(this), "file:///android_asset/Custompage200186/index.html");
    }
}
