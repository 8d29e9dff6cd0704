/*
 * An abstract pager adapter that builds one fragment per cursor row through createFragment and
 * uses the row's _id column as the item id. The cursorValid flag gates every method: with a null
 * cursor the count is 0, getItem returns null, getItemId falls back to the superclass and
 * instantiateItem throws. instantiateItem records each returned item with its row id in
 * itemPositions, and destroyItem removes the record. getItemPosition then maps an item through
 * that id and positionIndex to its current position.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * This is a {@link FragmentPagerAdapter} that reads data out of a cursor.
 */
public abstract class CursorFragmentPagerAdapter extends FragmentPagerAdapter {
    protected boolean cursorValid = false;
    protected int idColumn = -1;
    protected Cursor cursor = null;
    protected Context context = null;
    /**
     * Maps each live item returned by instantiateItem to the _id of its row. The entry is removed
     * again in destroyItem.
     */
    protected HashMap<Object, Integer> itemPositions = new HashMap<Object, Integer>();
    /**
     * Maps a row id to a pager position. Keys are ids, values are positions, and it is read only
     * by getItemPosition.
     */
    protected SparseIntArray positionIndex = null;

    /**
     * Called by getItem with the cursor already moved to the requested row. The cursor is moved
     * again for later positions, so the row must be read before returning.
     */
    public abstract Fragment createFragment(Cursor cursor);

    public CursorFragmentPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);

        boolean cursorPresent = cursor != null;

        this.cursor = cursor;
        this.cursorValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so any
        // non-null cursor must have an _id column.
        this.idColumn = (cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.itemPositions.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        int count = 0;

        if (this.cursorValid)
            count = this.cursor.getCount();

        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment item = null;

        if (this.cursorValid) {
            this.cursor.moveToPosition(position);
            item = createFragment(this.cursor);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        long itemId = 0;

        // For a valid cursor and a reachable position, the id is that row's _id. Otherwise the
        // FragmentPagerAdapter default is used.
        if ((this.cursorValid) && (this.cursor.moveToPosition(position)))
            itemId = this.cursor.getInt(this.idColumn);
        else
            itemId = super.getItemId(position);

        return itemId;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop the item. It is returned for unknown items or while
        // positionIndex is unset.
        int position = PagerAdapter.POSITION_NONE;

        Integer itemId = this.itemPositions.get(object);

        // Example: an item instantiated for row id 7, with positionIndex mapping 7 to 3, yields 3.
        // If 7 has no entry, the result is POSITION_NONE.
        if ((itemId != null) && (this.positionIndex != null))
            position = this.positionIndex.get(itemId.intValue(), PagerAdapter.POSITION_NONE);

        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!this.cursorValid)
            throw new IllegalStateException("this should only be called when the cursor is valid");
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        // The id is read before super.instantiateItem because that call may reach getItem and
        // createFragment, which use the same cursor.
        int itemId = this.cursor.getInt(this.idColumn);
        Object item = super.instantiateItem(container, position);
        this.itemPositions.put(item, Integer.valueOf(itemId));

        return item;
    }
}
