/*
 * Gives PullToRefreshBase a list inside a FrameLayout and reports the list ready for a pull when
 * its first row sits at the top. createRefreshableView runs from the base constructor and sets
 * listView and frame, which the other methods use afterwards. setEmptyView stacks an empty view
 * over the list in the same frame and hands it to the list.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

public final class PullToRefreshListView extends PullToRefreshBase {
    private InnerListView listView;

    /**
     * Holds the list and, over it, the empty view.
     */
    private FrameLayout frame;

    private View emptyView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        // Runs inside the base constructor, before this class's field initializers. These fields
        // have none, so the values set here remain.
        listView = new InnerListView(this, context, attrs);
        // The attributes carry this view's id too; the list takes its own so the two never share
        // an id (lookups and saved state).
        listView.setId(android.R.id.list);
        frame = new FrameLayout(context);
        frame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return frame;
    }

    @Override
    protected final boolean isReadyForPull() {
        // With no children, first is null and the list counts as at its top. Otherwise the first
        // row must not be scrolled above the list's top padding.
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    public final ListView getRefreshableView() {
        return listView;
    }

    public final void setEmptyView(View emptyView) {
        // A replacement empty view removes the previous one from the frame first.
        if (this.emptyView != null) {
            frame.removeView(this.emptyView);
        }
        ViewParent parent = emptyView.getParent();
        // A view can have only one parent, so it is detached from any current one before it is
        // added.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        frame.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.emptyView = emptyView;
        listView.onViewReady(emptyView);
    }
}
