/*
 * Feeds the gallery grid with thumbnails whose file names come from a string-array resource. Each
 * cell is a reused index_grid_entry layout whose ImageView is sized to the gallery's
 * thumbnailSize. getView builds the asset path for the position, tags the ImageView with it and
 * asks ImageLoader for a drawable. A drawable returned at once is set directly and the tag
 * cleared; otherwise the ViewTagBitmapCallback made for the same view and path receives the later
 * result.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GalleryGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * File names relative to the gallery folder. The array length is the item count.
     */
    String[] photoIndexFiles;
    Resources resources = null;
    private ImageLoader imageLoader = null;
    final Gallery48451 gallery;
    int indexFilesArrayId = R.array.Gallery48451_photo_index_files;
    private Context context;

    public GalleryGridAdapter(Gallery48451 parent, Context context) {
        gallery = parent;
        this.context = context;
        this.resources = this.gallery.getResources();
        this.photoIndexFiles = this.resources.getStringArray(this.indexFilesArrayId);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.create(context);
    }

    @Override
    public final int getCount() {
        return photoIndexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        // Items are identified only by position, which getItemId returns.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View grid, ViewGroup gridItemContainer) {
        // A negative position yields no view.
        if (position < 0) {
            return null;
        }

        View itemView = grid;

        GridViewHolder holder = null;

        if (itemView == null) {
            if (inflater == null)
                return null;

            itemView = inflater.inflate(R.layout.index_grid_entry, gridItemContainer, false);

            if (itemView == null)
                return null;

            // A holder is created only for a newly inflated cell. Recycled cells keep the holder
            // already stored in their tag.
            holder = new GridViewHolder();
            holder.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
            itemView.setTag(holder);
        }

        holder = (GridViewHolder) itemView.getTag();

        if ((holder == null) || (holder.thumbnail == null))
            return itemView;

        // Example: a file name a.jpg at position 0 gives
        // Gallery48451/gallery_403327_417090_48451/a.jpg.
        String thumbnailUrl = "Gallery48451/gallery_403327_417090_48451/"
                + this.photoIndexFiles[position];

        ViewTagBitmapCallback thumbnailCallback = new ViewTagBitmapCallback(holder.thumbnail,
                thumbnailUrl);

        // The view carries the requested path while a load is pending. The tag is cleared once a
        // drawable is set directly.
        holder.thumbnail.setTag(thumbnailUrl);

        BitmapDrawable thumbnailDrawable = this.imageLoader.loadDrawable(thumbnailUrl, thumbnailCallback);

        if (thumbnailDrawable != null) {
            holder.thumbnail.setImageDrawable(thumbnailDrawable);
            holder.thumbnail.setTag(null);
        }

        return itemView;
    }
}
