package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public final class PullToRefreshListView extends PullToRefreshBase {
    private ListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        listView = new InnerListView(this, context, attrs);
        return listView;
    }

    public final ListView getRefreshableView() {
        return listView;
    }

    public final void setEmptyView(View emptyView) {
    }
}
