/*
 * Defines the names shared by the database helper and any content provider for the lucky number
 * sets: the table and its columns, the content URI, and the MIME types for a list of rows and for
 * one row.
 */
package com.galvitra.marksix.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class LuckyNumberContract {

    public LuckyNumberContract() {
    }

    public static final class LuckyNumberEntry implements BaseColumns {

        /**
         * CONTENT_AUTHORITY is declared further down, and naming it through the class avoids an
         * illegal forward reference; as a string constant, its value is already fixed here.
         */
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + LuckyNumberEntry.CONTENT_AUTHORITY);
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, LuckyNumberEntry.PATH_ITEM);

        /**
         * This is the directory type for many rows; the item type below differs only in its base
         * prefix.
         */
        public static final String CONTENT_LIST_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + LuckyNumberEntry.CONTENT_AUTHORITY + "/" + LuckyNumberEntry.PATH_ITEM;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + LuckyNumberEntry.CONTENT_AUTHORITY + "/" + LuckyNumberEntry.PATH_ITEM;

        public static final String TABLE_NAME = "luckynumber";
        public final static String _ID = BaseColumns._ID;
        public final static String COLUMN_NUMBER1 = "number1";
        public final static String COLUMN_NUMBER2 = "number2";
        public final static String COLUMN_NUMBER3 = "number3";
        public final static String COLUMN_NUMBER4 = "number4";
        public final static String COLUMN_NUMBER5 = "number5";
        public final static String COLUMN_NUMBER6 = "number6";
        public final static String COLUMN_DATE = "insertdate";
        public static final String CONTENT_AUTHORITY = "com.galvitra.marksix";
        public static final String PATH_ITEM = "numberset";

    }
}
