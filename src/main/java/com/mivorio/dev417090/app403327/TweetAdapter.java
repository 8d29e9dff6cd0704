/*
 * Backs the Twitter feed list with a list of TweetItems. setItems swaps in the whole list and
 * notifies the view. getView reuses rows and fills the name and text from each item's status. For
 * the profile image, whatever AsyncImageLoader.load returns is shown at once. A later result is
 * delivered through a ViewTagDrawableCallback bound to the image view and the url.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the Twitter feed: profile image, user's name and text.
 */
final class TweetAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final AsyncImageLoader imageLoader = AsyncImageLoader.create();
    private List<TweetItem> items = new ArrayList<TweetItem>();

    TweetAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** A null list empties the feed. */
    void setItems(List<TweetItem> items) {
        // The given list is kept, not copied, so later changes to it show only after another
        // notifyDataSetChanged.
        this.items = items != null ? items : new ArrayList<TweetItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TweetItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the tweets' status ids, so a row keeps its id across setItems calls that contain
        // the same tweet.
        return getItem(position).status.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one. Otherwise it inflates a new row without
        // attaching it, since the list adds it itself.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.tweet_row, parent, false);
        TweetItem item = getItem(position);
        ((TextView) row.findViewById(R.id.tweet_name)).setText(item.status.getUser().getName());
        ((TextView) row.findViewById(R.id.tweet_text)).setText(item.status.getText());
        ImageView image = (ImageView) row.findViewById(R.id.tweet_image);
        // The tag keeps a late image for a recycled row's former url off this row.
        image.setTag(item.profileImageUrl);
        Drawable cached = imageLoader.load(item.profileImageUrl, new ViewTagDrawableCallback(image, item.profileImageUrl));
        // The result is set even when load returns null, which clears a recycled row's earlier
        // image.
        image.setImageDrawable(cached);
        return row;
    }
}
