/*
 * Drives the gallery screen under Robolectric, with a wallpaper shadow that decodes whatever
 * stream the app sets and keeps the bitmap. One test waits for four thumbnails and checks their
 * size, their layout width against the grid column, and that clicking one opens the content screen
 * at its index. The other long-presses a thumbnail and picks the wallpaper item. It then waits for
 * the decoded image, sends two wallpaper-changed broadcasts and expects a single toast.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTest.Wallpaper.class)
public class GalleryTest {
    /** Robolectric's own wallpaper shadow names an SDK 36 class and cannot load on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * volatile because the write can come from a worker thread while the test thread polls the
         * field.
         */
        static volatile Bitmap set;

        @Implementation
        protected int setStream(java.io.InputStream in, Rect crop, boolean backup, int which) {
            set = BitmapFactory.decodeStream(in);
            return 1;
        }
    }

    /**
     * Starts the activity with a MAIN/LAUNCHER intent aimed at its component, as a launcher would.
     */
    private Gallery48451 start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), Gallery48451.class));
        return Robolectric.buildActivity(Gallery48451.class, launch).setup().get();
    }

    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 50 ms, about 10 s, running main-looper work between checks so that
        // results posted from workers arrive. On timeout it returns quietly and leaves the next
        // assert to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsFourThumbnailsAndOpensTheThird() throws Exception {
        Gallery48451 gallery = start();
        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        // All four thumbnails exist as grid children straight after setup.
        assertEquals(4, grid.getChildCount());
        // thumbnailSize must equal the grid's column width, and each thumbnail's layout width is
        // checked against it below.
        assertEquals(grid.getColumnWidth(), gallery.thumbnailSize);
        ImageView[] thumbs = new ImageView[4];
        for (int i = 0; i < 4; i++) {
            thumbs[i] = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
        }
        await(() -> java.util.Arrays.stream(thumbs).allMatch(t -> t.getDrawable() != null));
        for (ImageView t : thumbs) {
            Bitmap b = ((BitmapDrawable) t.getDrawable()).getBitmap();
            assertEquals(160, b.getWidth());
            assertEquals(120, b.getHeight());
            assertNull(t.getTag());
            assertEquals(gallery.thumbnailSize, t.getLayoutParams().width);
        }
        // (80, 60) is the centre of the 160 by 120 thumbnail.
        assertEquals(0xFF2040C0, ((BitmapDrawable) thumbs[2].getDrawable()).getBitmap().getPixel(80, 60));

        View third = grid.getChildAt(2);
        // Goes through the grid's item-click path, so the activity's item click listener runs.
        grid.performItemClick(third, 2, grid.getItemIdAtPosition(2));
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery48451_Content.class.getName(), next.getComponent().getClassName());
        // The clicked position travels as index_position; -1 would mean the extra is missing.
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void setsTheSecondPhotoAsWallpaperAndToastsOnce() throws Exception {
        // The field is static, so it is cleared to drop a bitmap left by an earlier test.
        Wallpaper.set = null;
        Gallery48451 gallery = start();
        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        assertTrue(grid.getChildAt(1).performLongClick());
        // Lets the long click's posted work run so that the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Set as wallpaper", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        // The flag is set as soon as the wallpaper is requested, before any broadcast arrives.
        assertTrue(gallery.wallpaperChangePending);
        await(() -> Wallpaper.set != null);
        Bitmap wallpaper = Wallpaper.set;
        // 800 wide: the full photo, not the 160-wide thumbnail.
        assertEquals(800, wallpaper.getWidth());
        // (400, 300) is the middle of the full image.
        assertEquals(0xFF20A040, wallpaper.getPixel(400, 300));

        // Two broadcasts arrive, but only the first, while the change is pending, may show a
        // toast; the flag is then cleared.
        for (int i = 0; i < 2; i++) {
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.wallpaperChangePending);
    }
}
