/*
 * Drives the launched generator screen with Robolectric: clicks the generate and save buttons,
 * then reads the shown number drawables and the saved-set rows back through MarkSixStart's
 * helpers. Each save or delete goes through the content provider, and settle runs the main looper
 * so the loader reloads and the recycler view redraws before assertions. Row ids start at 1 in
 * each test, and the list shows the newest set first, which the index-based checks rely on.
 */
package com.galvitra.marksix;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitra.marksix.data.LuckyNumberContract.LuckyNumberEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarkSixGenaratorTest {

    private MarkSixGenarator activity;
    private RecyclerView list;

    @Before
    public void launch() throws Exception {
        // The cast holds only if the manifest's launcher activity is MarkSixGenarator.
        activity = (MarkSixGenarator) MarkSixStart.launch();
        list = activity.findViewById(R.id.my_recycler_view);
    }

    @Test
    public void startShowsSixDistinctNumbersAndAnEmptyList() {
        assertNotNull(activity.getSupportActionBar());
        assertSixDistinctNumbers(shown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void generateShowsANewSet() {
        String before = shown();
        activity.findViewById(R.id.GenerateBTN).performClick();
        assertSixDistinctNumbers(shown());
        assertNotEquals(before, shown());
    }

    @Test
    public void savedSetsListNewestFirstWithDateAndId() {
        String first = save();
        String second = save();

        // Two saves get ids 1 and 2, and newest first puts #2 on top.
        assertEquals(Arrays.asList(second + " " + today() + " #2", first + " " + today() + " #1"),
                MarkSixStart.rows(list));
    }

    @Test
    public void rowsShowTheLocalDayOfTheUtcInsertdate() {
        TimeZone original = TimeZone.getDefault();
        // Hong Kong is eight hours ahead of UTC, so the stored 20:00 moves past midnight and the
        // row must show the following day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"));
        try {
            ContentValues values = new ContentValues();
            for (int i = 1; i <= 6; i++) {
                values.put("number" + i, String.valueOf(i));
            }
            // Set by hand so the expected day does not depend on when the test runs.
            values.put(LuckyNumberEntry.COLUMN_DATE, "2026-12-16 20:00:00");
            activity.getContentResolver().insert(LuckyNumberEntry.CONTENT_URI, values);
            settle();

            assertEquals(Arrays.asList("no_01 no_02 no_03 no_04 no_05 no_06 17/12/26 #1"),
                    MarkSixStart.rows(list));
        } finally {
            // Restored in finally because the default zone is process-wide and later tests format
            // today() with it.
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void swipeDeletesExactlyThatSet() {
        save();
        save();
        save();

        // With three rows newest first, child 1 is the set with id #2.
        View middle = list.getChildAt(1);
        float y = middle.getY() + middle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves in 20-pixel steps across the full width so the gesture counts as a swipe, not a
        // tap.
        for (int x = 20; x <= list.getWidth(); x += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        settle();

        List<String> ids = new ArrayList<>();
        for (String row : MarkSixStart.rows(list)) {
            ids.add(row.substring(row.lastIndexOf('#')));
        }
        // Only the middle set is gone; its neighbours keep their ids and order.
        assertEquals(Arrays.asList("#3", "#1"), ids);
    }

    @Test
    public void removeAllFromTheMenuEmptiesTheList() {
        save();
        save();
        // A bare MenuBuilder lets the test inflate and pick the menu item without showing a
        // toolbar.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem removeAll = menu.findItem(R.id.action_removeall);
        assertEquals("Remove all", removeAll.getTitle().toString());

        activity.onOptionsItemSelected(removeAll);
        settle();

        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void clickHandsTheListenerTheCursorAtThatRow() {
        save();
        save();
        List<Long> clicked = new ArrayList<>();
        ((LuckyNumberRVCursorAdapter) list.getAdapter()).setOnItemClickListener(
                cursor -> clicked.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));

        // Of two rows newest first, child 1 is the older set, id 1.
        list.getChildAt(1).performClick();

        assertEquals(Arrays.asList(1L), clicked);
    }

    @Test
    public void listViewAdapterBindsASavedSet() {
        String saved = save();
        // Queries every row; after one save the cursor holds exactly that set at position 0.
        Cursor cursor = activity.getContentResolver().query(LuckyNumberEntry.CONTENT_URI, null, null, null, null);
        ListView listView = new ListView(activity);
        View row = new LuckyNumberCursorAdapter(activity, cursor).getView(0, null, listView);

        assertEquals(saved, MarkSixStart.images(row, "itemnumber"));
        assertEquals(today(),
                ((TextView) row.findViewById(R.id.list_item_date_textview)).getText().toString());
        // The test opened this cursor, so it closes it; the adapter does not.
        cursor.close();
    }

    private String shown() {
        return MarkSixStart.images(activity.getWindow().getDecorView(), "number");
    }

    /** Shows a new set, saves it and waits for the list to reload; returns what was saved. */
    private String save() {
        activity.findViewById(R.id.GenerateBTN).performClick();
        String saved = shown();
        activity.findViewById(R.id.SaveBTN).performClick();
        settle();
        return saved;
    }

    /** SQLite fills insertdate in UTC, and the rows show the local day. */
    private static String today() {
        // Formatted in the default zone, matching how rows show the UTC insert time as a local
        // day.
        return new SimpleDateFormat("dd/MM/yy").format(new Date());
    }

    private void settle() {
        // Runs queued main-looper work, including tasks delayed up to two seconds, such as loader
        // reloads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertSixDistinctNumbers(String shown) {
        String[] names = shown.split(" ");
        assertEquals(6, new HashSet<>(Arrays.asList(names)).size());
        for (String name : names) {
            // "no_07" gives 7; a name without that prefix fails parseInt and the test.
            int number = Integer.parseInt(name.substring("no_".length()));
            assertTrue(name, number >= 1 && number <= 49);
        }
    }
}
