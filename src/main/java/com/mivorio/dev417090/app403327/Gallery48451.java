package com.mivorio.dev417090.app403327;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * The gallery's thumbnail grid.
 */
public final class Gallery48451 extends ScreenActivity {
    int thumbnailSize;
    boolean wallpaperChangePending;

    public Gallery48451() {
        super("none");
    }

    /**
     * Sets the system wallpaper from a photo asset, off the main thread.
     */
    static void setWallpaper(final Context context, final String assetPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = context.getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(context).setStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                }
            }
        }).start();
    }

    static void access$2500(Gallery48451 gallery) {
        gallery.wallpaperChangePending = false;
    }
}
