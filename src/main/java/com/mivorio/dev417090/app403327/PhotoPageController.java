package com.mivorio.dev417090.app403327;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Simple object which commands the page attached to it to move.
 */
public final class PhotoPageController {

    PhotoViewPager pager = null;

    /**
     * The reference is weak so the controller does not keep the image view alive. Once the view is
     * collected, moves do nothing.
     */
    private WeakReference<ImageView> imageRef = null;

    /**
     * Create the page controller.
     * @param newPager the pager to control.
     */
    public PhotoPageController(PhotoViewPager newPager)
    {
        pager = newPager;
        // The reference starts out wrapping null, so imageRef is never null after construction and
        // moves are ignored until a view is set.
        setImageView(null);
    }

    /**
     * Try and get the image view.
     * @return the image view, or null if not set or already collected.
     */
    private ImageView getImageView() {
        if (imageRef != null) {
            return imageRef.get();
        }
        return null;
    }

    /**
     * Move to the next page.
     */
    public final void moveToNext() {
        // Both the view and the pager must be present, otherwise the move is silently skipped.
        ImageView imageView = getImageView();
        if (imageView != null && pager != null) {
            pager.movePage(imageView, true);
        }
    }

    /**
     * Set the ImageView attached to the pager.
     * @param newView the view.
     */
    public final void setImageView(ImageView newView) {
        imageRef = new WeakReference<ImageView>(newView);
    }

    /**
     * Move to the previous page.
     */
    public final void moveToPrevious() {
        ImageView imageView = getImageView();
        if (imageView != null && pager != null) {
            pager.movePage(imageView, false);
        }
    }
}
