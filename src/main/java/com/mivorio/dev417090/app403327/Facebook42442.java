/*
 * Shows, on the shared web page screen, the page whose address is in the facebook_page_url string
 * resource.
 */
package com.mivorio.dev417090.app403327;

import android.os.Bundle;

/**
 * The Facebook page, loaded from its address.
 */
public final class Facebook42442 extends WebPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new FacebookPageChromeClient(this), getString(R.string.facebook_page_url));
    }
}
