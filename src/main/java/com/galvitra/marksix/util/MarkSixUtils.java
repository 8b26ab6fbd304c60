/*
 * Helpers for picking distinct random numbers in a range, showing a number as its numbered
 * drawable, and turning the table's stored timestamp into a short day/month/year label.
 * generateListofNumber builds on generateNumber by passing its own partly filled array as the
 * exclude list.
 */
package com.galvitra.marksix.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class MarkSixUtils {

    public static final String LOG_TAG = MarkSixUtils.class.getSimpleName();
    /**
     * Generate a random number that is not in the exclude list
     */
    public static final int generateNumber(int maxnumber, int[] exclude) {
        Random r = new Random();
        int num = 0;
        boolean found;
        // Draws from 1 to maxnumber and retries on a hit in exclude, so the loop ends only while
        // some value in that range is missing from exclude.
        do {
            num = r.nextInt(maxnumber) + 1;
            found = false;
            if (exclude != null) {
                for (int n : exclude) {
                    if (n == num) {
                        found = true;
                        break;
                    }
                }
            }
        } while (found);

        Log.i(LOG_TAG, String.valueOf(num));
        return num;
    }

    /**
     * Generate a list of random number, no duplication
     * @param maxnumber eg 1-49
     */
    public static final int[] generateListofNumber(int listsize, int maxnumber) {
        int[] numberList = new int[listsize];
        int size = 0;
        do {
            // Slots not yet filled still hold 0, which nextInt plus one never yields, so they
            // exclude nothing; listsize must be between 1 and maxnumber for the loop to fill the
            // array and end.
            int newnum = MarkSixUtils.generateNumber(maxnumber, numberList);
            numberList[size++] = newnum;
        } while (size < listsize);

        return numberList;
    }

    /**
     * set the image view
     */
    public static final void setNumImage(Context context, String number, ImageView iv, String packagename) {
        // Pads a single digit so that "7" looks up no_07; getIdentifier returns 0 when no such
        // drawable exists.
        if (number.length() == 1) {
            number = "0"+number;
        }

        String resId = "no_"+number;

        int drawid = context.getResources().getIdentifier(resId,
                "drawable", packagename);
        iv.setImageResource(drawid);
    }

    public static String formatDate(String strCurrentDate) {
        SimpleDateFormat inputf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // SQLite stores insertdate in UTC; the output keeps the device's time zone.
        inputf.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat outputf = null;
        String newInsertDate = null;
        try {
            Date newDate = inputf.parse(strCurrentDate);
            outputf = new SimpleDateFormat("dd/MM/yy");
            newInsertDate = outputf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This is null when the input does not match the pattern.
        return newInsertDate;

    }
}
