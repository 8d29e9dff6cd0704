package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A header above the refreshable view that a subclass creates.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    Refreshable refreshable;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(createRefreshableView(context, attrs),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public final void setOnRefreshListener(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    public final void onRefreshComplete() {
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }
}
