/*
 * Shows a long toast saying the wallpaper was set when a broadcast arrives while the content
 * object has a wallpaper change pending, then clears that flag through a static helper.
 */
package com.mivorio.dev417090.app403327;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ContentWallpaperReceiver extends BroadcastReceiver {
    private final Gallery48451_Content content;

    ContentWallpaperReceiver(Gallery48451_Content content) {
        this.content = content;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With no change pending, the broadcast is ignored. Clearing the flag after the toast
        // means each pending change yields at most one toast.
        if (content.wallpaperChangePending) {
            Toast.makeText(context,
                            R.string.wallpaper_set_successfully,
                            Toast.LENGTH_LONG)
                    .show();

            Gallery48451_Content.clearWallpaperChangePending(content);
        }
    }
}
