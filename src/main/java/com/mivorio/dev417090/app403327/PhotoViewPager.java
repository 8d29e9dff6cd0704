/*
 * A ViewPager that lets a zoomed photo keep horizontal drags, and turns pages when the current
 * page's photo view asks.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The photo pager. A zoomed photo keeps the drags; a fling past its edge turns the page through
 * movePage.
 */
public final class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Answering true tells ViewPager that the child can scroll, so drags stay with the photo
        // while it is zoomed, even at its edge; at zoom 1 the pager swipes.
        if (v instanceof ImageViewTouch) {
            return ((ImageViewTouch) v).getScale() > 1f;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    /** Moves to the next or previous photo if imageView is the current page's. */
    final void movePage(ImageView imageView, boolean toNext) {
        PhotoViewerFragment current = (PhotoViewerFragment) ((PhotoPagerAdapter) getAdapter())
                .getFragment(getCurrentItem());
        // Only the current page's view may turn the page, so a fling on a neighbouring page that
        // the pager keeps alive does nothing.
        if (current != null && current.imageView == imageView) {
            setCurrentItem(getCurrentItem() + (toNext ? 1 : -1));
        }
    }
}
