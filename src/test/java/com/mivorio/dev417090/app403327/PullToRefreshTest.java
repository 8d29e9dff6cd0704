/*
 * Drives a pull-to-refresh list with synthetic touch events inside Robolectric and checks its
 * scroll offset, header label and refresh count. show() opens a screen and records the list, the
 * touch slop and the header height. The tests then express every drag position relative to the
 * slop and that height. touch() feeds single events through dispatchTouchEvent, label() reads the
 * header text, and settle() advances the main looper's clock so animated header scrolls finish.
 * Refreshes are counted either through a listener or, on the RSS screen, by draining the services
 * it started.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that HeaderScroller's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.mivorio.dev417090.app403327")
public class PullToRefreshTest {
    /**
     * Shared state set by show(); every test must call show() before touching, because touch() and
     * label() use these fields.
     */
    private PullToRefreshListView view;
    private int refreshes;
    private int slop;
    private int height;

    /** Opens a list screen and finds its pull-to-refresh list. */
    private Activity show(Class<? extends Activity> screen, int listId) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        view = (PullToRefreshListView) activity.findViewById(listId);
        // Runs pending main-thread work so the list is laid out before the header's measured
        // height is read.
        shadowOf(Looper.getMainLooper()).idle();
        slop = android.view.ViewConfiguration.get(activity).getScaledTouchSlop();
        // The header is the first child and sits above the top edge.
        height = view.getChildAt(0).getMeasuredHeight();
        return activity;
    }

    /** How many fetches the RSS screen has started since last asked. */
    private static int fetches() {
        int count = 0;
        // Each call removes one intent from Robolectric's started-service queue, so the loop
        // empties it and a later call counts only services started since.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            count++;
        }
        return count;
    }

    private void touch(int action, float y) {
        // Down time 0 and a fixed x of 50; only y varies between events, so only vertical drags
        // are simulated.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private String label() {
        return ((TextView) view.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    private void settle() {
        // Advancing one second of looper time lets header scroll animations run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastHeaderRefreshesOnceAndCompleteHidesIt() {
        show(RSSFeedActivity.class, R.id.rss_list);
        // Discards the fetch the RSS screen starts on opening, so the count checked later is only
        // the one the pull causes.
        fetches();
        // The first move has to exceed the touch slop before the list treats it as a drag, so it
        // lands one pixel past it; later moves are measured from this point.
        float top = 20 + slop + 1;
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, top);
        touch(MotionEvent.ACTION_MOVE, top + height / 2);
        // Half the header pulled gives half the header's height as a negative scroll, e.g. a 60 px
        // header pulled 30 px gives -30.
        assertEquals(-height / 2, view.getScrollY());
        assertEquals("Pull to refresh…", label());
        touch(MotionEvent.ACTION_MOVE, top + height + 5);
        assertEquals("Release to refresh…", label());
        // Dropping back below the full header height turns the label back, so the state follows
        // the finger both ways.
        touch(MotionEvent.ACTION_MOVE, top + height - 5);
        assertEquals("Pull to refresh…", label());
        touch(MotionEvent.ACTION_MOVE, top + height + 30);
        touch(MotionEvent.ACTION_UP, top + height + 30);
        settle();
        assertEquals(1, fetches());
        assertEquals("Loading…", label());
        // During loading the header stays fully shown at minus its height until onRefreshComplete
        // is called.
        assertEquals(-height, view.getScrollY());

        view.onRefreshComplete();
        settle();
        assertEquals(0, view.getScrollY());
        assertEquals("Pull to refresh…", label());
        // Completing hides the header without starting another fetch.
        assertEquals(0, fetches());
    }

    @Test
    public void shortPullHidesHeaderWithoutRefresh() {
        show(Twitter18564.class, R.id.twitter_list);
        view.setOnRefreshListener(() -> refreshes++);
        touch(MotionEvent.ACTION_DOWN, 20);
        // The drag starts at the slop plus one and ends at the slop plus the height, so the header
        // is pulled one pixel short of full, e.g. 59 px of 60, which must not refresh.
        touch(MotionEvent.ACTION_MOVE, 20 + slop + 1);
        touch(MotionEvent.ACTION_MOVE, 20 + slop + height);
        touch(MotionEvent.ACTION_UP, 20 + slop + height);
        settle();
        assertEquals(0, refreshes);
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void emptyListShowsEmptyViewAndStillPulls() {
        View empty = show(Twitter18564.class, R.id.twitter_list).findViewById(R.id.twitter_empty);
        view.setOnRefreshListener(() -> refreshes++);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no entries the inner list is gone and only the empty view shows, yet the outer view
        // still takes the drag and refreshes.
        assertEquals(View.GONE, view.getRefreshableView().getVisibility());
        assertEquals(true, empty.isShown());
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, 20 + slop + 1);
        touch(MotionEvent.ACTION_MOVE, 20 + slop + 1 + height + 5);
        touch(MotionEvent.ACTION_UP, 20 + slop + 1 + height + 5);
        assertEquals(1, refreshes);
    }
}
