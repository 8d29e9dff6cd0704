/*
 * Pages through the gallery's photos full screen, starting at the index_position extra, and sets
 * the current photo as wallpaper from the options menu. overlayVisible and overlayStyle live on
 * the activity: page fragments write overlayVisible when tapped, and the page-change listener
 * applies it to each page as it is selected. Setting the wallpaper works as in Gallery48451: the
 * flag is raised, the shared setWallpaper helper runs on a background thread, and a receiver for
 * ACTION_WALLPAPER_CHANGED is held between onCreate and onDestroy.
 */
package com.mivorio.dev417090.app403327;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The full-screen photo pager.
 */
public final class Gallery48451_Content extends ScreenActivity {
    private static final int MENU_SET_WALLPAPER = 1;

    boolean wallpaperChangePending;
    /** Whether the pages show their title and caption. */
    boolean overlayVisible = true;
    /** The background colour of the pages' title and caption. */
    int overlayStyle = 0x99000000;
    ImageLoader imageLoader;
    private PhotoViewPager pager;
    private PhotoPagerAdapter adapter;
    private ContentWallpaperReceiver wallpaperReceiver;

    public Gallery48451_Content() {
        super("up");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the adapter, because each page's onCreateView loads its bitmap through
        // it.
        imageLoader = ImageLoader.create(this);
        setContentView(R.layout.photo_pager);
        pager = (PhotoViewPager) findViewById(R.id.photo_pager);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page made before the overlay was last toggled follows it once shown.
                PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getFragment(position);
                // Null for a page whose fragment or view has not been built yet.
                if (fragment != null && fragment.panel != null) {
                    fragment.panel.setOpen(overlayVisible, false);
                }
            }
        });
        // Set after the adapter, so the index refers to a real page; without the extra the first
        // photo opens.
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        wallpaperReceiver = new ContentWallpaperReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu show.
        menu.add(Menu.NONE, MENU_SET_WALLPAPER, Menu.NONE, R.string.set_as_wallpaper);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SET_WALLPAPER) {
            PhotoViewerFragment current = (PhotoViewerFragment) adapter.getFragment(pager.getCurrentItem());
            wallpaperChangePending = true;
            // The path is the asset path stored in the current page's arguments, the same one that
            // page loads.
            Gallery48451.setWallpaper(this, current.getArguments().getString("path"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static void clearWallpaperChangePending(Gallery48451_Content content) {
        content.wallpaperChangePending = false;
    }
}
