/*
 * Opens a web address in whichever app handles viewing it.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinkOpener {
    /**
     * Opens the address with ACTION_VIEW; ActivityNotFoundException goes to the caller.
     */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
