/*
 * Keeps the feed entries in one SQLite table and serves them through the content provider calls,
 * along with each entry's thumbnail as a file. Queries, updates and deletes accept either the
 * collection address or one with an id appended, and select narrows the caller's selection to that
 * id. Every write notifies observers of CONTENT_URI, and every cursor watches that same address,
 * so any change refreshes all open lists. openFile reads the entry's thumb column through query,
 * downloads the image once into the cache folder and then reuses the cached file.
 */
package com.mivorio.dev417090.app403327;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Holds the feed entries in SQLite, newest first; openFile on CONTENT_URI/id gives that entry's
 * thumbnail, fetched once from its thumb address and kept in the cache folder.
 */
public final class FeedContentProvider extends ContentProvider {
    private static final String TABLE = "entries";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database file is created or opened by the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new SQLiteOpenHelper(getContext(), "feed.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The selection narrowed to the row that a CONTENT_URI/id address names. */
    private static String select(Uri uri, String selection) {
        // A path of one segment, such as /entries, addresses the whole table; a path of two, such
        // as /entries/7, addresses one row.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        // For .../entries/7 with selection "title = ?", the result is "(title = ?) AND _id = 7";
        // the brackets stop an OR in the caller's selection from escaping the id test. parseId
        // throws NumberFormatException when the last segment is not a number.
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    private void notifyChange() {
        // Always the collection address, which is the address every cursor from query watches.
        getContext().getContentResolver().notifyChange(FeedContentUris.CONTENT_URI, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The default order puts the latest pubdate first and breaks ties by _id ascending;
        // pubdate is TEXT, so this follows the order of the stored strings.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, select(uri, selection),
                selectionArgs, null, null, sortOrder != null ? sortOrder : "pubdate DESC, _id ASC");
        cursor.setNotificationUri(getContext().getContentResolver(), FeedContentUris.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Uses the same one-or-two segment test as select.
        return (uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/")
                + "vnd.com.mivorio.dev417090.app403327.entry";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The uri is not consulted: every insert goes to the entries table, and the returned
        // address is CONTENT_URI with the new row id appended.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        notifyChange();
        return ContentUris.withAppendedId(FeedContentUris.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection on the collection address deletes every row.
        int count = helper.getWritableDatabase().delete(TABLE, select(uri, selection), selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, select(uri, selection), selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        // The cached file is named by row id alone, and once it exists it is served without
        // looking at the row again.
        File file = new File(context.getCacheDir(), "thumb_" + ContentUris.parseId(uri));
        if (!file.exists()) {
            String thumb = null;
            // Going through query means the uri's id narrows the lookup to that one row.
            Cursor cursor = query(uri, new String[] {"thumb"}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    thumb = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
            // A row with no thumb, or no row at all for the id, ends here.
            if (thumb == null || thumb.equals("")) {
                throw new FileNotFoundException("no thumbnail for " + uri);
            }
            // The image is downloaded into a .part file and renamed only after a complete copy, so
            // an interrupted download never leaves a partial file under the name that the exists
            // check accepts.
            File part = new File(context.getCacheDir(), file.getName() + ".part");
            try {
                InputStream in = new URL(thumb).openStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Both streams are closed even when the copy fails; the catch then deletes the
                    // partial file.
                    out.close();
                    in.close();
                }
            } catch (IOException e) {
                part.delete();
                // openFile may throw only FileNotFoundException, so network errors are wrapped in
                // one.
                throw new FileNotFoundException(thumb + ": " + e);
            }
            part.renameTo(file);
        }
        // The file is opened read-only whatever mode the caller asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
