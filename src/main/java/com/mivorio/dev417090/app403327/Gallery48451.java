/*
 * Shows the gallery's photos in a two-column grid and lets a long press set one as the system
 * wallpaper. Each thumbnail is half the screen width, kept in thumbnailSize. The position in the
 * context menu picks a file name from the Gallery48451_photo_files array, and setWallpaper streams
 * that asset to WallpaperManager on a new thread. wallpaperChangePending is raised before that
 * call and cleared through clearWallpaperChangePending, and a receiver for
 * ACTION_WALLPAPER_CHANGED is held from onCreate to onDestroy.
 */
package com.mivorio.dev417090.app403327;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The gallery's thumbnail grid.
 */
public final class Gallery48451 extends ScreenActivity {
    /** The grid's column count; a thumbnail is one column wide. */
    private static final int COLUMNS = 2;

    int thumbnailSize;
    boolean wallpaperChangePending;
    private WallpaperToastReceiver wallpaperReceiver;

    public Gallery48451() {
        super("none");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_grid);
        // On a 1080-pixel-wide screen each thumbnail is 540 pixels; with an odd width the integer
        // division drops the extra pixel.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = (GridView) findViewById(R.id.gallery_grid);
        grid.setAdapter(new GalleryGridAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        // Lets a long press on a grid item open the menu built in onCreateContextMenu.
        registerForContextMenu(grid);
        wallpaperReceiver = new WallpaperToastReceiver(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregisterReceiver throws for a receiver that was never registered.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The item gets no id, and onContextItemSelected treats any selected item as this one.
        menu.add(R.string.set_as_wallpaper);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The long-pressed position indexes the Gallery48451_photo_files array directly, so the
        // array's order must match the order of the grid's items.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        // Raised before the change starts, so the flag is already set when the wallpaper broadcast
        // arrives.
        wallpaperChangePending = true;
        setWallpaper(this, "Gallery48451/gallery_403327_417090_48451/"
                + getResources().getStringArray(R.array.Gallery48451_photo_files)[position]);
        return true;
    }

    /**
     * Sets the system wallpaper from a photo asset, off the main thread.
     */
    static void setWallpaper(final Context context, final String assetPath) {
        // setStream decodes and writes the whole image, work that would stall the screen if it ran
        // on the main thread.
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

    static void clearWallpaperChangePending(Gallery48451 gallery) {
        // Clears the flag raised in onContextItemSelected.
        gallery.wallpaperChangePending = false;
    }
}
