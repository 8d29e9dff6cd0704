/*
 * Stacks a header and a subclass's refreshable view vertically, hides the header with a negative
 * top padding, and turns a downward drag at the view's top into a scroll that pulls the header in.
 * onInterceptTouchEvent and onTouchEvent share dragging and initialMotionY. startDrag decides when
 * a pull begins, pull scrolls and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH, and
 * release either settles into REFRESHING at the header's height or scrolls back. While REFRESHING,
 * every touch passes through until onRefreshComplete scrolls the header away. Return animations
 * are HeaderScroller runnables posted to a main-looper handler, and only one runs at a time.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A header above the refreshable view that a subclass creates. The header sits above the top
 * edge (a negative top padding of its height) and a drag down pulls it in by scrolling this view.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * The header is pulled less than its height: releasing hides it again.
     */
    private static final int PULL_TO_REFRESH = 0;

    /**
     * The header is pulled past its height: releasing refreshes.
     */
    private static final int RELEASE_TO_REFRESH = 1;

    /**
     * Refreshing, with the header held fully visible until onRefreshComplete.
     */
    private static final int REFRESHING = 2;

    /**
     * Told to refresh when a pull is released past the header's height. It may be null, and then
     * the header stays REFRESHING until onRefreshComplete.
     */
    Refreshable refreshable;

    private final PullToRefreshHeader header;

    /**
     * The header's measured height, which is also how far it must be pulled.
     */
    private final int headerHeight;

    /**
     * The distance in pixels the finger must move down before a drag counts as a pull, so taps and
     * small jitters still reach the list.
     */
    private final int touchSlop;

    /**
     * Runs the return animation's steps on the main thread, where the scroll may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The running return animation, if any.
     */
    private HeaderScroller scroller;

    /**
     * One of the three constants above; it starts hidden and unpulled.
     */
    private int state = PULL_TO_REFRESH;

    /**
     * Whether the current gesture pulls the header.
     */
    private boolean dragging;

    /**
     * Where the pull started; the header follows the finger from here.
     */
    private float initialMotionY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The header gets the three labels it switches between and starts showing the pull label.
        header = new PullToRefreshHeader(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullLabel();
        addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measured here rather than after layout, so the height is known before the first pull.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(unspecified, unspecified);
        headerHeight = header.getMeasuredHeight();
        // With the padding above the header, a scroll Y of 0 means hidden and -headerHeight means
        // fully shown; pull and release work only in this range of negative scrolls.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());

        // Height 0 with weight 1 gives the refreshable view all the height the header does not
        // take.
        addView(createRefreshableView(context, attrs),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Called from this class's constructor, before a subclass's own field initializers run. A
     * subclass field set here must not also have an initializer, or that initializer would
     * overwrite it.
     */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its top, so that a drag down pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Does nothing unless REFRESHING, so a call when no pull refresh is running changes nothing.
     */
    public final void onRefreshComplete() {
        if (state == REFRESHING) {
            state = PULL_TO_REFRESH;
            header.showPullLabel();
            smoothScrollTo(0);
        }
    }

    /**
     * Negative y brings the header down into view; 0 hides it again.
     */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh no gesture is taken, so the list scrolls normally.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts unpulled and measures from the point where it touched down.
                dragging = false;
                initialMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once startDrag sets dragging, returning true takes the rest of the gesture from the
        // child, and later events arrive at onTouchEvent.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch, e.g. over an empty view.
                dragging = false;
                initialMotionY = event.getY();
                // Returning true keeps the following moves coming to this view only when a pull
                // could start.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // dragging is already set when interception started the pull; otherwise the touch
                // began on this view and startDrag decides here.
                if (dragging || startDrag(event)) {
                    pull(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Starts pulling once the finger has moved down by the touch slop with the view at its top.
     */
    private boolean startDrag(MotionEvent event) {
        float y = event.getY();
        if (!isReadyForPull()) {
            // While the view still scrolls, the pull is measured from the latest point.
            initialMotionY = y;
        } else if (y - initialMotionY > touchSlop) {
            initialMotionY = y;
            dragging = true;
            // A return animation that is still running would fight the finger for the scroll.
            if (scroller != null) {
                scroller.stop();
            }
        }
        return dragging;
    }

    private void pull(float y) {
        // Movement up past the start is clamped to 0, so the header never scrolls below hidden.
        // With a start of 200 and the finger at 350 the scroll is -150; for a 100-pixel header
        // that passes its height and the state turns RELEASE_TO_REFRESH.
        int scroll = Math.round(Math.min(initialMotionY - y, 0));
        setHeaderScroll(scroll);
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseLabel();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.resetToPullLabel();
        }
    }

    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            state = REFRESHING;
            header.showRefreshing();
            // Holds the header fully shown while the refresh runs.
            smoothScrollTo(-headerHeight);
            // Called last, so a listener may call onRefreshComplete from within refresh().
            if (refreshable != null) {
                refreshable.refresh();
            }
        } else {
            // Released short of the header's height, so the header is hidden again.
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.stop();
        }
        // When the header is already at the target, no new scroller is made and the old one stays
        // stopped.
        if (getScrollY() != y) {
            // Starts from the current scroll, so the return continues from where the finger let
            // go.
            scroller = new HeaderScroller(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }
}
