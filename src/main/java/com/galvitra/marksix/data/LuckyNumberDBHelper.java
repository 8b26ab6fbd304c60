/*
 * Creates and opens the SQLite file that holds the lucky number sets, building the single table
 * from the contract's names the first time the file is created.
 */
package com.galvitra.marksix.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galvitra.marksix.data.LuckyNumberContract.LuckyNumberEntry;

public class LuckyNumberDBHelper extends SQLiteOpenHelper {

    public static final String LOG_TAG = LuckyNumberDBHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "marksix.db";

    private static final int DATABASE_VERSION = 1;

    public LuckyNumberDBHelper(Context context) {
        // The null cursor factory selects the default cursors, and onCreate runs only when no
        // database file exists yet.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives the declared type STRING numeric affinity, so text that looks like a
        // number, such as "07", may be stored as the number 7; insertdate is filled with UTC time
        // in yyyy-MM-dd HH:mm:ss form, the pattern formatDate parses.
        String SQL_CREATE_LUCKYNUMBER_TABLE = "CREATE TABLE " + LuckyNumberEntry.TABLE_NAME + " ("
                + LuckyNumberEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LuckyNumberEntry.COLUMN_NUMBER1 + " STRING NOT NULL, "
                + LuckyNumberEntry.COLUMN_NUMBER2 + " STRING NOT NULL, "
                + LuckyNumberEntry.COLUMN_NUMBER3 + " STRING NOT NULL, "
                + LuckyNumberEntry.COLUMN_NUMBER4 + " STRING NOT NULL, "
                + LuckyNumberEntry.COLUMN_NUMBER5 + " STRING NOT NULL, "
                + LuckyNumberEntry.COLUMN_NUMBER6 + " STRING NOT NULL, "
                + LuckyNumberEntry.COLUMN_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

        Log.v(LOG_TAG, SQL_CREATE_LUCKYNUMBER_TABLE);

        db.execSQL(SQL_CREATE_LUCKYNUMBER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
