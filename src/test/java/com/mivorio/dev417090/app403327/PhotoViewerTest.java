/*
 * Exercises the full-screen photo pager, opened at position 2, with synthetic touch events. Setup
 * builds the content screen, notes an uptime base for event times and waits for page 2's image.
 * The helpers build MotionEvents from x,y pairs, and each gesture helper first moves the base a
 * second later so that consecutive gestures are kept apart. The tests cover the first fit and a
 * swipe, double-tap zoom steps, pinch and pan limits, and a fling within and past a zoomed photo.
 * They also cover the tap that hides the overlay for later pages, setting the wallpaper, and a
 * parcel round trip of the panel state.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private Gallery48451_Content content;
    private PhotoViewPager pager;
    /**
     * The down time of the current gesture; every event is timed relative to it.
     */
    private long time;

    @Before
    public void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery48451_Content.class)
                .putExtra("index_position", 2);
        content = Robolectric.buildActivity(Gallery48451_Content.class, intent).setup().get();
        pager = (PhotoViewPager) content.findViewById(R.id.photo_pager);
        time = SystemClock.uptimeMillis();
        loaded(2);
    }

    private PhotoViewerFragment page(int position) {
        return (PhotoViewerFragment) ((PhotoPagerAdapter) pager.getAdapter()).getFragment(position);
    }

    private void loaded(int position) throws Exception {
        PhotoPagerImageView view = page(position).imageView;
        // Polls up to 200 times at 10 ms, about 2 s, idling the main looper so that an image
        // decoded in the background can post its result.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    private static String text(PhotoViewerFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static RectF rect(View view) {
        // Maps the 800 by 600 photo bounds through the view's matrix, giving where the photo lies
        // on screen; its width is then the scale times the fitted width.
        RectF rect = new RectF(0, 0, 800, 600);
        ((PhotoPagerImageView) view).getImageMatrix().mapRect(rect);
        return rect;
    }

    /** One event of the current gesture; pointers as x,y pairs. */
    private void touch(View view, int action, long at, float... xy) {
        // n pointers from 2n values; an odd trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, which the pointer-index action codes in the pinch
            // test rely on.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Meta and button state 0, x and y precision 1, and device, edge flags, source and flags
        // all 0.
        MotionEvent event = MotionEvent.obtain(time, time + at, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Called on the view directly, bypassing dispatch and the pager's interception.
        view.onTouchEvent(event);
        event.recycle();
    }

    private void doubleTap(View view, float x, float y) throws Exception {
        // A base a second later keeps the earlier gesture's events out of this one's timing.
        time += 1000;
        touch(view, MotionEvent.ACTION_DOWN, 0, x, y);
        touch(view, MotionEvent.ACTION_UP, 50, x, y);
        // The second down comes 100 ms after the first up at the same spot, well inside the usual
        // double-tap window.
        touch(view, MotionEvent.ACTION_DOWN, 150, x, y);
        touch(view, MotionEvent.ACTION_UP, 200, x, y);
        // Gives timed work started by the taps a chance to run before the scale is read.
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(View view, float fromX, float toX, float y, long ms) {
        time += 1000;
        touch(view, MotionEvent.ACTION_DOWN, 0, fromX, y);
        for (int i = 1; i <= 4; i++) {
            // Four evenly spaced moves, each a quarter of the distance and time; for example, 200
            // to 160 over 200 ms steps 10 px every 50 ms.
            touch(view, MotionEvent.ACTION_MOVE, ms * i / 4, fromX + (toX - fromX) * i / 4, y);
        }
        touch(view, MotionEvent.ACTION_UP, ms, toX, y);
    }

    @Test
    public void opensOnThePositionAndSwipes() throws Exception {
        PhotoViewerFragment third = page(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Blue triangle", text(third, R.id.photo_title));
        assertEquals("A blue triangle on sand", text(third, R.id.photo_caption));
        assertEquals(View.VISIBLE, third.panel.getVisibility());
        // The 800x600 photo fitted to the view's width, centred.
        RectF rect = rect(third.imageView);
        assertEquals(third.imageView.getWidth(), rect.width(), 0.5f);
        assertEquals(third.imageView.getHeight() / 2f, rect.centerY(), 0.5f);

        // Idling lets the page change and the new page's fragment view be created.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yellow square", text(page(3), R.id.photo_title));
        loaded(3);
    }

    @Test
    public void doubleTapStepsUpThenBackToOne() throws Exception {
        PhotoPagerImageView view = page(2).imageView;
        // The three taps step the scale through 1 + max / 3, then max, then back to 1; with a max
        // of 3 that is 2, 3, 1.
        float max = view.getMaxZoom();
        doubleTap(view, 100, 100);
        assertEquals(1 + max / 3, view.getScale(), 0.01f);
        doubleTap(view, 100, 100);
        assertEquals(max, view.getScale(), 0.01f);
        doubleTap(view, 100, 100);
        assertEquals(1f, view.getScale(), 0.01f);
        // Back at 1, the photo again fills the width from the left edge.
        assertEquals(view.getWidth(), rect(view).width(), 0.5f);
        assertEquals(0f, rect(view).left, 0.5f);
    }

    @Test
    public void pinchZoomsAboutTheFocusAndDragPans() throws Exception {
        PhotoPagerImageView view = page(2).imageView;
        float w = view.getWidth();
        // Pointer index 1 shifted into the action's index bits marks the second finger for
        // POINTER_DOWN and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, 0, 90, 170);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 10, 90, 170, 150, 230);
        // Both fingers spread equally about (120, 200), so the focus does not drift.
        touch(view, MotionEvent.ACTION_MOVE, 20, 54, 134, 186, 266);
        touch(view, MotionEvent.ACTION_MOVE, 30, 21, 101, 219, 299);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, 40, 21, 101, 219, 299);
        touch(view, MotionEvent.ACTION_UP, 50, 21, 101);
        // The span went 186.7 -> 280: 1.5 times, about x = 120.
        assertEquals(1.5f, view.getScale(), 0.01f);
        // Scaling by 1.5 about x = 120 moves the left edge from 0 to 120 − 1.5 × 120 = −60.
        assertEquals(-60f, rect(view).left, 0.5f);
        assertEquals(1.5f * w, rect(view).width(), 0.5f);

        // A 40 px drag to the left pans the left edge from −60 to −100.
        drag(view, 200, 160, 200, 200);
        assertEquals(-100f, rect(view).left, 0.5f);
        // Not past the right edge.
        drag(view, 200, 20, 200, 400);
        // A 180 px drag would take left to −280, but the scaled photo, 1.5w wide, stops once its
        // right edge meets the view's, at left −0.5w.
        assertEquals(w, rect(view).right, 0.5f);
    }

    @Test
    public void flingScrollsAZoomedPhotoThenTurnsThePageAtItsEdge() throws Exception {
        PhotoPagerImageView view = page(2).imageView;
        // A fling whose down the view did not see: GestureDetector hands on a null first event.
        time += 1000;
        // Moves 175 to 100 in 25 px steps every 10 ms, with no down event before them.
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 10 * i, 200 - 25 * i, 200);
        }
        touch(view, MotionEvent.ACTION_UP, 40, 100, 200);
        // At scale 1 this fling leaves the page at 2, and the missing first event must not crash
        // it.
        assertEquals(2, pager.getCurrentItem());

        // A double tap at the centre zooms to 1 + max / 3, leaving room to scroll.
        doubleTap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        float left = rect(view).left;
        drag(view, 200, 100, 200, 40);
        // A 100 px drag in 40 ms is fast enough to fling, and 550 ms lets the fling run before the
        // position is read.
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The photo moved more than the drag's 100 px, so the fling carried it further while the
        // page stayed.
        assertTrue(rect(view).left < left - 100);

        // With the photo now against its right edge, a second drag turns to page 3 instead of
        // scrolling further.
        drag(view, 200, 100, 200, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view.getWidth(), rect(view).right, 0.5f);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void tapHidesTheOverlayForTheNextPages() throws Exception {
        PhotoViewerFragment third = page(2);
        time += 1000;
        touch(third.imageView, MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(third.imageView, MotionEvent.ACTION_UP, 50, 100, 100);
        // One down and up with no second tap; idling a second lets the double-tap timeout pass, so
        // it counts as a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The overlay flag belongs to the activity, so pages created later read it.
        assertFalse(content.overlayVisible);
        assertEquals(View.GONE, third.panel.getVisibility());

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(3).panel.getVisibility());
        // false jumps straight to page 0 without a smooth scroll, and that page must also come up
        // hidden.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(0).panel.getVisibility());
    }

    @Test
    @Config(shadows = GalleryTest.Wallpaper.class)
    public void setAsWallpaperToastsOnce() throws Exception {
        // The field is static and shared with GalleryTest, so it is reset first.
        GalleryTest.Wallpaper.set = null;
        Menu menu = new RoboMenu(content);
        // The options menu is built into a RoboMenu directly and its first item is selected by
        // hand.
        assertTrue(content.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertTrue(content.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0)));
        assertTrue(content.wallpaperChangePending);
        // Plain sleeps: unlike the gallery test's await, this loop does not idle the main looper.
        for (int i = 0; i < 200 && GalleryTest.Wallpaper.set == null; i++) {
            Thread.sleep(10);
        }
        // The third photo: a blue triangle.
        assertEquals(0xFF2040C0, GalleryTest.Wallpaper.set.getPixel(400, 300));
        // Two broadcasts, one toast: only the one that arrives while the change is pending shows
        // it.
        content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelStateSurvivesAParcel() {
        SlidingPanel panel = page(2).panel;
        // Closed without animation, so the panel is GONE at once and its flag is false.
        panel.setOpen(false, false);
        Parcel parcel = Parcel.obtain();
        // Round-trips the saved state through a real Parcel and CREATOR, as a restore by the
        // system would.
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds so the read starts at the beginning.
        parcel.setDataPosition(0);
        Parcelable restored = (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
        SlidingPanel other = page(3).panel;
        // Restored onto a different page's panel, which shows that the saved state, not the view,
        // carries the closed flag.
        other.onRestoreInstanceState(restored);
        assertFalse(other.isOpen());
        assertEquals(View.GONE, other.getVisibility());
    }
}
