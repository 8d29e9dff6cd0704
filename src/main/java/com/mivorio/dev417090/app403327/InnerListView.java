/*
 * A ListView that hands empty-view requests to the pull-to-refresh view that owns it. A view
 * reaches the list's own empty-view slot only through onViewReady.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements ViewReadyListener {

    final PullToRefreshListView pullToRefreshView;

    public InnerListView(PullToRefreshListView refreshView, Context context, AttributeSet attrs) {
        super(context, attrs);
        pullToRefreshView = refreshView;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    /**
     * Routed to the owner instead of the list, so what happens next is decided by the owner's
     * setEmptyView.
     */
    @Override
    public final void setEmptyView(View emptyView) {
        pullToRefreshView.setEmptyView(emptyView);
    }

    @Override
    public final void onViewReady(View emptyView) {
        super.setEmptyView(emptyView);
    }


}
