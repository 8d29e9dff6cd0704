/*
 * Shows a long wallpaper-set toast on a broadcast when the gallery has a wallpaper change pending,
 * then clears that flag through Gallery48451's static helper, so each pending change gets at most
 * one toast.
 */
package com.mivorio.dev417090.app403327;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperToastReceiver extends BroadcastReceiver {
    private final Gallery48451 gallery;

    WallpaperToastReceiver(Gallery48451 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.wallpaperChangePending) {
            Toast.makeText(context,
                            R.string.wallpaper_set_successfully,
                            Toast.LENGTH_LONG)
                    .show();
            Gallery48451.clearWallpaperChangePending(gallery);
        }
    }
}
