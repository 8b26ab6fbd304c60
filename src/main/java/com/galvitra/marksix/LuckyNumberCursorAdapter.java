/*
 * Adapts a cursor of saved six-number sets to rows of a CursorAdapter-backed list. The framework
 * calls newView to create a row only when it has no recycled row to reuse. It then calls bindView
 * with the cursor already moved to that row's position. So bindView reads only the current row and
 * must overwrite every view it touches.
 */
package com.galvitra.marksix;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitra.marksix.util.MarkSixUtils;

/**
 * Cursor adapter that binds a saved number set to a list item view.
 * newView inflates the item layout, bindView fills it from the cursor row.
 */
public class LuckyNumberCursorAdapter extends CursorAdapter {

    public static final String LOG_TAG =
            MarkSixGenarator.class.getSimpleName();
    private float mLastX;


    /**
     * Flag 0 sets neither auto-requery nor content-observer registration, so the adapter never
     * refreshes itself. A changed data set must arrive by swapping in a new cursor.
     */
    public LuckyNumberCursorAdapter(Context context, Cursor c) {
        super(context, c, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the parent only supplies layout params here. The list adds
        // the row to itself afterwards.
        return LayoutInflater.from(context).inflate(R.layout.luckynumber_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Find fields to populate in inflated template

        ImageView ivNum1 = (ImageView) view.findViewById(R.id.itemnumber1);
        ImageView ivNum2 = (ImageView) view.findViewById(R.id.itemnumber2);
        ImageView ivNum3 = (ImageView) view.findViewById(R.id.itemnumber3);
        ImageView ivNum4 = (ImageView) view.findViewById(R.id.itemnumber4);
        ImageView ivNum5 = (ImageView) view.findViewById(R.id.itemnumber5);
        ImageView ivNum6 = (ImageView) view.findViewById(R.id.itemnumber6);
        TextView tvDate = (TextView) view.findViewById(R.id.list_item_date_textview);

        // Extract properties from cursor
        String Num1 = cursor.getString(cursor.getColumnIndexOrThrow("number1"));
        String Num2 = cursor.getString(cursor.getColumnIndexOrThrow("number2"));
        String Num3 = cursor.getString(cursor.getColumnIndexOrThrow("number3"));
        String Num4 = cursor.getString(cursor.getColumnIndexOrThrow("number4"));
        String Num5 = cursor.getString(cursor.getColumnIndexOrThrow("number5"));
        String Num6 = cursor.getString(cursor.getColumnIndexOrThrow("number6"));
        String storedDate = cursor.getString(cursor.getColumnIndexOrThrow("insertdate"));
        int id = cursor.getInt(cursor.getColumnIndex("_id"));

        // Each stored number string goes, with the package name, to MarkSixUtils.setNumImage for
        // the matching image slot. Slot order follows column order.
        MarkSixUtils.setNumImage(context, Num1, ivNum1, context.getPackageName());
        MarkSixUtils.setNumImage(context, Num2, ivNum2, context.getPackageName());
        MarkSixUtils.setNumImage(context, Num3, ivNum3, context.getPackageName());
        MarkSixUtils.setNumImage(context, Num4, ivNum4, context.getPackageName());
        MarkSixUtils.setNumImage(context, Num5, ivNum5, context.getPackageName());
        MarkSixUtils.setNumImage(context, Num6, ivNum6, context.getPackageName());

        tvDate.setText(MarkSixUtils.formatDate(storedDate));
    }
}
