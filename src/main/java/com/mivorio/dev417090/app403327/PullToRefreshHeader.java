package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The default header view which is shown when the user is pulling to refresh.
 */
public final class PullToRefreshHeader extends FrameLayout {

    /**
     * The animation played when the user is released, and heading upwards.
     */
    private final Animation releaseAnimation;

    /**
     * The animation played when the user is pulling downwards.
     */
    private final Animation pullAnimation;

    /**
     * The text view used to display the label
     */
    private final TextView labelView;

    /**
     * The view used to display the arrow.
     */
    private final ImageView arrowView;

    /**
     * The view used to display the progress bar
     */
    private final ProgressBar progressBar;

    /**
     * The label to display pull
     */
    private String pullLabel;

    /**
     * The label to display when the user can release
     */
    private String releaseLabel;

    /**
     * The label to display when refreshing.
     */
    private String refreshingLabel;

    /**
     * Create the view.
     *
     * @param context the context.
     * @param mode the mode.
     * @param releaseLabel the release label.
     * @param pullLabel the pull label.
     * @param refreshingLabel the refreshing label.
     */
    public PullToRefreshHeader(Context context,
                                int mode,
                                String releaseLabel,
                                String pullLabel,
                                String refreshingLabel)
    {
        super(context);

        // Inflating with this view as the root attaches the layout to this FrameLayout, so the
        // lookups below search the inflated children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        labelView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        LinearInterpolator interpolator = new LinearInterpolator();
        // Rotates the arrow half a turn about its own centre, from 0 to -180 degrees. The 0.5
        // values are relative to the arrow's own size.
        releaseAnimation = new RotateAnimation(
               0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setInterpolator(interpolator);
        releaseAnimation.setDuration(150);
        // Fill-after keeps the arrow at -180 once the 150 ms rotation ends, instead of letting it
        // snap back to 0.
        releaseAnimation.setFillAfter(true);

        // This is the reverse of releaseAnimation, running from -180 back to 0. The two can
        // alternate without the arrow jumping.
        pullAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pullAnimation.setInterpolator(interpolator);
        pullAnimation.setDuration(150);
        pullAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 gets the up arrow. Every other mode value, including unknown ones, falls back to
        // the down arrow.
        switch (mode) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Show the pull label, and the arrow.
     */
    public final void showPullLabel() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        // Animations are not touched here, so a filled rotation from an earlier call stays in
        // place.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Show the release label and the arrow.
     */
    public final void showReleaseLabel() {
        labelView.setText(releaseLabel);
        // Clearing first drops any filled pull rotation, so this rotation always starts from 0.
        arrowView.clearAnimation();
        arrowView.startAnimation(releaseAnimation);
    }

    /**
     * Show the refreshing label and the progress bar.
     */
    public final void showRefreshing() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's layout space while the progress bar is
        // showing.
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reset the view to the pull to refresh state, showing the pull arrow. This
     * resets any animations that may be occurring.
     */
    public final void resetToPullLabel() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        // Only the label and the arrow rotation change here. Arrow visibility and the progress bar
        // stay as they were.
        arrowView.startAnimation(pullAnimation);
    }

    /**
     * Set the pull label.
     * @param pullLabel the new pull label.
     */
    public final void setPullLabel(String pullLabel) {
        // The setters only store the text. The visible label changes on the next show or reset
        // call.
        this.pullLabel = pullLabel;
    }

    /**
     * Set the refreshing label.
     * @param refreshingLabel the new refreshing label.
     */
    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Set the release label.
     * @param releaseLabel the new release label.
     */
    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Set the text colour.
     * @param color the new text colour.
     */
    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
