/*
 * Backs content URIs with one SQLite table opened through the helper, routing each call by
 * matching its URI in isRow. For a single-row URI, query, update and delete drop whatever
 * selection the caller passed and use "_id=?" with the id taken from the URI's last segment.
 * Insert accepts only the table URI. Writes that succeed notify observers of the URI, and query
 * registers the returned cursor on that URI, so a reader is told when a write goes through this
 * provider.
 */
package com.galvitra.marksix.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.galvitra.marksix.data.LuckyNumberContract.LuckyNumberEntry;

/**
 * Serves the saved number sets at content://com.galvitra.marksix/numberset (all rows) and
 * numberset/<id> (one row). Every change notifies the URI, so loaders on it reload.
 */
public class LuckyNumberProvider extends ContentProvider {

    /**
     * Codes that sUriMatcher returns; isRow turns them into false or true.
     */
    private static final int NUMBERSETS = 100;
    private static final int NUMBERSET_ID = 101;

    private static final String ROW_SELECTION = LuckyNumberEntry._ID + "=?";

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(LuckyNumberEntry.CONTENT_AUTHORITY, LuckyNumberEntry.PATH_ITEM, NUMBERSETS);
        // "#" matches only numeric segments, so numberset/abc falls to NO_MATCH and isRow throws.
        sUriMatcher.addURI(LuckyNumberEntry.CONTENT_AUTHORITY, LuckyNumberEntry.PATH_ITEM + "/#", NUMBERSET_ID);
    }

    private LuckyNumberDBHelper mDbHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database is opened lazily by the first getReadableDatabase
        // or getWritableDatabase call.
        mDbHelper = new LuckyNumberDBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For numberset/5 the query runs with "_id=?" and {"5"}, ignoring the caller's selection.
        if (isRow(uri)) {
            selection = ROW_SELECTION;
            selectionArgs = rowArgs(uri);
        }
        Cursor cursor = mDbHelper.getReadableDatabase().query(LuckyNumberEntry.TABLE_NAME,
                projection, selection, selectionArgs, null, null, sortOrder);
        // Lets a loader holding this cursor reload when notifyChange fires for the URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (isRow(uri)) {
            throw new IllegalArgumentException("Insert is not supported for " + uri);
        }
        long id = mDbHelper.getWritableDatabase().insert(LuckyNumberEntry.TABLE_NAME, null, values);
        // SQLiteDatabase.insert reports failure as -1; returning null skips the notification.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Row id 2 on numberset gives numberset/2, the URI callers use for single-row calls.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isRow(uri)) {
            selection = ROW_SELECTION;
            selectionArgs = rowArgs(uri);
        }
        return notifyChanged(uri, mDbHelper.getWritableDatabase().update(LuckyNumberEntry.TABLE_NAME,
                values, selection, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isRow(uri)) {
            selection = ROW_SELECTION;
            selectionArgs = rowArgs(uri);
        }
        return notifyChanged(uri, mDbHelper.getWritableDatabase().delete(LuckyNumberEntry.TABLE_NAME,
                selection, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Unknown URIs throw from isRow rather than yielding null.
        return isRow(uri) ? LuckyNumberEntry.CONTENT_ITEM_TYPE : LuckyNumberEntry.CONTENT_LIST_TYPE;
    }

    /** True for numberset/<id>, false for numberset; any other URI is refused. */
    private static boolean isRow(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case NUMBERSETS:
                return false;
            case NUMBERSET_ID:
                return true;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static String[] rowArgs(Uri uri) {
        return new String[]{String.valueOf(ContentUris.parseId(uri))};
    }

    private int notifyChanged(Uri uri, int rows) {
        // Zero affected rows sends no notification, so loaders do not reload needlessly.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }
}
