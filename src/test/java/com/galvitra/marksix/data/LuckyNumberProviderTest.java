/*
 * Checks the provider through the application's ContentResolver, so calls pass through URI
 * matching as the app's would. The tests insert rows with the helper, then compare what query,
 * delete and getType return for the table URI and for single-row URIs, and check that unknown or
 * unsupported uses throw IllegalArgumentException. Row ids start at 1 in each test, which the
 * expected URIs rely on.
 */
package com.galvitra.marksix.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvitra.marksix.data.LuckyNumberContract.LuckyNumberEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class LuckyNumberProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void singleRowUriQueriesAndDeletesOnlyThatRow() {
        Uri first = insert(1);
        Uri second = insert(7);
        // The table starts empty, so the second insert gets id 2 and the returned URI ends in /2.
        assertEquals(ContentUris.withAppendedId(LuckyNumberEntry.CONTENT_URI, 2), second);

        try (Cursor cursor = resolver.query(second, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // Stored as an int and read back as the string "7" via SQLite's type conversion.
            assertEquals("7", cursor.getString(cursor.getColumnIndexOrThrow(LuckyNumberEntry.COLUMN_NUMBER1)));
        }

        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(1, count());
        // Null selection on the table URI deletes every remaining row; one was left.
        assertEquals(1, resolver.delete(LuckyNumberEntry.CONTENT_URI, null, null));
        assertEquals(0, count());
    }

    @Test
    public void typesForBothUrisAndUnknownUsesRefused() {
        assertEquals(LuckyNumberEntry.CONTENT_LIST_TYPE, resolver.getType(LuckyNumberEntry.CONTENT_URI));
        assertEquals(LuckyNumberEntry.CONTENT_ITEM_TYPE,
                resolver.getType(ContentUris.withAppendedId(LuckyNumberEntry.CONTENT_URI, 3)));

        Uri unknown = Uri.withAppendedPath(LuckyNumberEntry.BASE_CONTENT_URI, "other");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // A row URI matches, but insert refuses it before touching the database.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ContentUris.withAppendedId(LuckyNumberEntry.CONTENT_URI, 3), new ContentValues()));
    }

    private Uri insert(int first) {
        ContentValues values = new ContentValues();
        values.put(LuckyNumberEntry.COLUMN_NUMBER1, first);
        for (int i = 2; i <= 6; i++) {
            // insert(7) stores 7, 9, 10, 11, 12 and 13, so the two rows differ in every column.
            values.put("number" + i, first + i);
        }
        return resolver.insert(LuckyNumberEntry.CONTENT_URI, values);
    }

    private int count() {
        // try-with-resources closes the cursor after its count is read.
        try (Cursor cursor = resolver.query(LuckyNumberEntry.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
