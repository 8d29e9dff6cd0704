/*
 * Binds rows of a feed-entry cursor to list rows inflated from a layout resource. Each row shows
 * the title as HTML, the summary text, a formatted publication date and, optionally, a thumbnail.
 * newView inflates a row once and keeps its child views in an EntryViewHolder tag, and bindView
 * fills those views from the current cursor row. Thumbnails come from a static soft-reference
 * cache keyed by content URI, or else from a ThumbnailLoadTask whose identity sits in the image
 * view's tag, so a recycled row ignores stale results. onContentChanged keeps the entry that was
 * at the top of the list in place when the cursor's data changes.
 */
package com.mivorio.dev417090.app403327;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Layout resource inflated for every row in newView.
     */
    protected int layoutId;

    protected final LayoutInflater inflater;

    /**
     * When true, bindView checks the media_link column before the thumb column to decide whether a
     * thumbnail can be loaded.
     */
    protected boolean preferMediaLink;

    /**
     * Set to true only by the five-argument constructor. Without it, newView leaves thumbnailView
     * null and bindView skips all thumbnail work.
     */
    protected boolean showThumbnails;

    /**
     * Both are 0 by default, which keeps the layout's own thumbnail size; newView applies them
     * only when both are non-zero.
     */
    protected int thumbWidth;
    protected int thumbHeight;
    protected int thumbGravity;

    /**
     * ThumbnailLoadTask uses this context to open thumbnail streams.
     */
    protected Context context;

    /**
     * Column indexes are resolved once in the constructor and reused for every row bound.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;

    /**
     * Child view ids looked up in newView; thumbnailViewId stays 0 unless the five-argument
     * constructor sets it.
     */
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;

    /**
     * When true, list positions are one ahead of cursor positions, and onContentChanged subtracts
     * one.
     */
    protected boolean hasHeaderRow;

    /**
     * When true, newView hides the date view and removes it from the holder, so bindView never
     * fills it.
     */
    protected boolean hideDate;

    /**
     * The list whose top entry onContentChanged reads and restores; when null, nothing is
     * restored.
     */
    protected ListView listView;

    /** Placeholder drawable used for HTML images. Blank and invisible. */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**
     * Maps thumbnail URIs to soft references of their bitmaps. This is a static
     * instance shared across all instances of the adapter.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> thumbnailCache =
            new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    /**
     * Image getter used for {@link Html#fromHtml(String, android.text.Html.ImageGetter, android.text.Html.TagHandler)}.  Just returns the
     * transparent placeholder drawable for all images.
     */
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

    /**
     * Creates an adapter that shows thumbnails.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView parent, int id, byte b) {
        // Passing true for autoRequery registers a content observer, so data changes reach
        // onContentChanged.
        super(context, cursor, true);
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.layoutId = id;

        preferMediaLink = false;

        showThumbnails = false;

        thumbWidth = 0;
        thumbHeight = 0;
        thumbGravity = Gravity.CENTER;

        // getColumnIndexOrThrow throws IllegalArgumentException if any of these eight columns is
        // missing; the cursor must be non-null.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        // Overrides the false set above. This line and thumbnailViewId are the only differences
        // from the four-argument constructor.
        showThumbnails = true;

        listView = parent;

        hasHeaderRow = false;

        hideDate = false;
    }

    /**
     * Default mode doesn't prefer media link. So you need to set
     * 'preferMediaLink' to true to enable.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView parent, int id) {
        super(context, cursor, true);
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.layoutId = id;

        preferMediaLink = false;

        // Nothing later in this constructor sets it to true, so rows from this constructor show no
        // thumbnails unless the field is changed afterwards.
        showThumbnails = false;

        thumbWidth = 0;
        thumbHeight = 0;
        thumbGravity = Gravity.CENTER;

        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        listView = parent;

        hasHeaderRow = false;

        hideDate = false;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null) {
            if (cursor != null) {
                // The holder is set by newView; a row view without a tag is left unchanged.
                EntryViewHolder holder = (EntryViewHolder) view.getTag();
                if (holder != null) {
                    // Stored so that onContentChanged can tell which entry a visible row shows.
                    holder.entryId = cursor.getInt(idColumn);

                    if (showThumbnails && holder.thumbnailView != null) {
                        ImageView thumbView = holder.thumbnailView;
                        if (thumbView != null) {
                            if (cursor != null) {
                                // Clearing the tag first detaches any earlier load task, so that
                                // task's result cannot overwrite this recycled row.
                                thumbView.setTag(null);

                                try {
                                    // The bitmap is read from the entry's content URI, built from
                                    // its id, not from the URL in the thumb column; that column
                                    // only decides whether a load is tried.
                                    Uri imageUri = ContentUris.withAppendedId(FeedContentUris.CONTENT_URI,
                                            cursor.getInt(idColumn));
                                    if (imageUri != null) {
                                        String uriString = imageUri.toString();
                                        // A cache hit needs both a map entry and a bitmap that has
                                        // not been collected. A cleared soft reference is removed
                                        // so the map does not keep dead keys.
                                        SoftReference<Bitmap> cached = thumbnailCache.get(uriString);
                                        Bitmap thumbnail = null;
                                        if (cached != null) {
                                            thumbnail = cached.get();
                                            if (thumbnail == null)
                                                thumbnailCache.remove(uriString);
                                        }
                                        if (thumbnail != null) {
                                            thumbView.setImageBitmap(thumbnail);
                                            thumbView.setTag(null);
                                        } else {
                                            String thumb = null;
                                            // For example, when preferMediaLink is true and
                                            // media_link is empty, the thumb column is used; if
                                            // both are empty, the default image is shown.
                                            if (preferMediaLink) {
                                                thumb = cursor.getString(mediaLinkColumn);
                                            }
                                            if (thumb == null || thumb.equals("")) {
                                                thumb = cursor.getString(thumbColumn);
                                            }

                                            if (thumb != null && !thumb.equals("")) {
                                                // Blanks the recycled image first, so the previous
                                                // row's thumbnail is not shown while the task runs.
                                                thumbView.setImageBitmap(null);
                                                ThumbnailLoadTask task = new ThumbnailLoadTask(this, thumbView);
                                                // ThumbnailLoadTask later compares this tag with
                                                // itself to confirm the view still belongs to its
                                                // load.
                                                thumbView.setTag(task);
                                                task.execute(imageUri);
                                            } else {
                                                thumbView.setImageResource(R.drawable.rss_feed_default);
                                            }
                                        }
                                    }
                                }
                                catch (Exception ex) {
                                }
                            }
                        }
                    }

                    TextView textView = holder.titleView;
                    if (textView != null) {
                        String text = cursor.getString(titleColumn);
                        if (text != null) {
                            // The title is parsed as HTML; any images in it render as the
                            // transparent placeholder.
                            textView.setText(Html.fromHtml(text, imageGetter, null));
                        } else {
                            textView.setText("");
                        }
                    }

                    textView = holder.descriptionView;
                    if (textView != null) {
                        String text = cursor.getString(summaryColumn);
                        if (text != null) {
                            // The summary is hidden when it is empty or the same as the title, so
                            // a title is not shown twice.
                            if (text.equals(cursor.getString(titleColumn)) || text.equals(""))
                            {
                                textView.setVisibility(View.GONE);
                            } else {
                                // Strips only leading whitespace. The summary is set as plain
                                // text, not parsed as HTML.
                                text = text.replaceAll("^\\s+", "");
                                textView.setText(text);
                                // Shown again because a recycled row may have hidden it.
                                if (textView.getVisibility() != View.VISIBLE)
                                    textView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    }

                    textView = holder.dateView;
                    if (textView != null) {
                        String date = cursor.getString(pubDateColumn);
                        // A missing or unparseable date blanks the text but leaves visibility as
                        // it was; only a parsed date sets the view VISIBLE.
                        if (date != null && !date.equals("")) {
                            Date d = RssDateUtils.parseDate(date);
                            Date now = new Date();
                            String dateText = "";
                            if (d != null) {
                                dateText = RssDateUtils.formatDate(d, now);
                                textView.setText(dateText);
                                textView.setVisibility(View.VISIBLE);
                            } else {
                                textView.setText("");
                            }
                        } else {
                            textView.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflate the row layout
        View view = inflater.inflate(layoutId, parent, false);

        if (view != null) {

            EntryViewHolder holder = new EntryViewHolder();

            // A missing id gives a null field, and bindView checks each field before use.
            holder.titleView = (TextView) view.findViewById(titleViewId);
            holder.descriptionView = (TextView) view.findViewById(descriptionViewId);
            holder.dateView = (TextView) view.findViewById(dateViewId);

            if (hideDate) {
                if (holder.dateView != null)
                    holder.dateView.setVisibility(View.GONE);
                holder.dateView = null;
            }

            if (showThumbnails) {
                holder.thumbnailView = (ImageView) view.findViewById(thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }
            // The thumbnail and its selector overlay get the same fixed, centered size, e.g. 64 by
            // 64. They use FrameLayout.LayoutParams, so both are expected to sit in a FrameLayout.
            if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbnailView != null) {
                holder.thumbnailView
                        .setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));

                ImageView overlay = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (overlay != null) {
                    overlay.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }
            // The holder tag is what bindView and onContentChanged later read back from the row.
            view.setTag(holder);
        }

        return view;
    }

    @Override
    protected final void onContentChanged() {
        // Save/restore currently selected position

        // Get current selected position (deal with offset of header row if need
        // be)
        int selPos = AdapterView.INVALID_POSITION;
        // -1 means there is nothing to restore. It stays -1 when there is no list, when the top
        // row is the header, or when the top row has no holder.
        int selectedId = -1;
        if (listView != null) {
            // The top visible row stands in for the selection, so the entry at the top of the
            // screen is the one kept in place.
            selPos = listView.getFirstVisiblePosition();
            if (hasHeaderRow) {
                selPos--;
            }
            if (selPos >= 0) {
                View selectedShim = listView.getChildAt(0);
                if (selectedShim != null) {
                    EntryViewHolder holder = (EntryViewHolder) selectedShim.getTag();
                    if (holder != null) {
                        selectedId = holder.entryId;
                    }
                }
            }
        }

        // With autoRequery, super requeries the cursor, so the top entry is read before this call
        // and searched for after it.
        super.onContentChanged();

        // Restore selected item
        if (selectedId != -1 && listView != null) {
            Cursor c = getCursor();
            if (c != null && !c.isClosed()) {
                // A linear scan over the new cursor, where i is each row's cursor position.
                if (c.moveToFirst()) {
                    int i = 0;
                    int newSel = AdapterView.INVALID_POSITION;
                    int yOffset = 0;
                    do {
                        // Worked example with no header: the entry was at cursor and list position
                        // 5, and two entries are inserted above it. It is found at i = 7, so
                        // newSel = 7 - 5 + 5 = 7. With a header, selPos is one less, so newSel
                        // comes out one higher.
                        if (c.getInt(idColumn) == selectedId) {
                            // Found the row we were on
                            if (i != selPos) {
                                // Position needs updating
                                newSel = i - selPos + listView.getFirstVisiblePosition();
                                // Keeping the top child's top edge preserves a partial scroll, so
                                // the entry stays at the same pixel position.
                                View view = listView.getChildAt(0);
                                // Get the offset from the top
                                yOffset = (view != null) ? view.getTop() : 0;
                                listView.setSelectionFromTop(newSel, yOffset);
                            }
                            // Stops at the first matching id. If no row matches, or the position
                            // is unchanged, the list is left where super put it.
                            break;
                        }
                        i++;
                    } while (c.moveToNext());
                }
            }
        }

    }
}
