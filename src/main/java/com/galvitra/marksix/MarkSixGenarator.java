/*
 * Runs the screen that draws a number set from MarkSixUtils.generateListofNumber with count 6 and
 * bound 49, shows it as images, and lists saved sets. The current set lives in currentNumList; the
 * Generate button replaces it and the Save button inserts it through the content provider. A
 * CursorLoader reads the saved sets and its cursor is swapped into the RecyclerView adapter.
 * Deletes use the same provider URI: for every row from the menu, or for one row when it is swiped
 * away, with the row id read from the view holder.
 */
package com.galvitra.marksix;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvitra.marksix.data.LuckyNumberContract;
import com.galvitra.marksix.data.LuckyNumberDBHelper;
import com.galvitra.marksix.util.MarkSixUtils;

public class MarkSixGenarator extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id of the single loader started here. onCreateLoader ignores the id because only this one
     * exists.
     */
    private static final int LOADER = 0;
    private static final int MaxMarkSixNumber = 49;
    private static final int numberOfMarkSixNumber = 6;

    private LinearLayoutManager mLinearLayoutManager;
    private TextView mEmptyStateTextView;
    private LuckyNumberRVCursorAdapter mRVadapter;
    private RecyclerView mRecyclerView;
    private LuckyNumberDBHelper mDBHelper;
    /**
     * The set on screen and the one Save stores. It is generated with count 6, matching the six
     * fixed indexes storeNumber reads.
     */
    private int[] currentNumList;
    private LuckyNumberCursorAdapter mCursorAdapter;

    public static final String LOG_TAG =
            MarkSixGenarator.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_six_genarator);
        //Setup database helper, adapter and the initial number set
        mEmptyStateTextView = (TextView)findViewById(R.id.empty_view);
        mDBHelper = new LuckyNumberDBHelper(this);
        mRVadapter = new LuckyNumberRVCursorAdapter(this);
        // Generated before the buttons are wired, so pressing Save first stores the set already
        // shown.
        currentNumList = MarkSixUtils.generateListofNumber(numberOfMarkSixNumber,MaxMarkSixNumber);

        //Show current number set
        showNumber(currentNumList);

        //Setup Button and its setOnClickListener
        Button GenerateBTN =(Button) findViewById(R.id.GenerateBTN);
        GenerateBTN.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                currentNumList = MarkSixUtils.generateListofNumber(numberOfMarkSixNumber,MaxMarkSixNumber);
                //Show current number set
                showNumber(currentNumList);
            }

        });

        Button SaveBTN = (Button) findViewById(R.id.SaveBTN);
        SaveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeNumber(currentNumList);
            }
        });

        //Setup RV
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // use a linear layout manager
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter is set before initLoader, which may deliver an existing cursor straight
        // away.
        mRecyclerView.setAdapter(mRVadapter);

        // Starts loader 0, or reconnects to it; results arrive in onLoadFinished.
        getLoaderManager().initLoader(LOADER, null, this);

        // This must run after mRecyclerView is assigned, since the touch helper attaches to it.
        setRecyclerViewItemTouchListener();
    }

    private void showNumber(int[] numList){
        // Image views are found by name: index i maps to the view named number(i+1), so i=0 finds
        // number1 and i=5 finds number6. A name with no matching id makes getIdentifier return 0
        // and findViewById return null.
        for(int i=0; i<numList.length; i++){
            String stringNumber = String.valueOf(numList[i]);
            String ivname = "number"+String.valueOf(i+1);
            int ivresource = getResources().getIdentifier(ivname, "id", getPackageName());
            ImageView ivtemp = (ImageView)findViewById(ivresource);
            MarkSixUtils.setNumImage(this, stringNumber, ivtemp, getPackageName());
        }
    }

    /**
     * Reads indexes 0 to 5, so numList needs at least six entries or an
     * ArrayIndexOutOfBoundsException is thrown. Neither _id nor insertdate is put here.
     */
    private void storeNumber(int[] numList){
        ContentValues values = new ContentValues();
        values.put("number1", numList[0]);
        values.put("number2", numList[1]);
        values.put("number3", numList[2]);
        values.put("number4", numList[3]);
        values.put("number5", numList[4]);
        values.put("number6", numList[5]);

        // Nothing here reloads the list; saved sets change on screen only when the loader delivers
        // a new cursor to onLoadFinished.
        getContentResolver().insert(LuckyNumberContract.LuckyNumberEntry.CONTENT_URI, values);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu options from the res/menu/menu_mark_six_genarator.xml file.
        // This adds menu items to the app bar.
        getMenuInflater().inflate(R.menu.menu_mark_six_genarator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // User clicked on a menu option in the app bar overflow menu
        switch (item.getItemId()) {
            // Respond to a click on the "Remove all" menu option
            case R.id.action_removeall:
                deleteallnumber();
                // Returning true consumes the click; any other item id falls through to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Hands the loader's cursor to the adapter, which redraws the list from it.
        mRVadapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is about to release its cursor, so the adapter drops it first. Otherwise
        // later binds would read a cursor that is no longer valid.
        mRVadapter.swapCursor(null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The projection must hold every column the view holder reads, including _id for swipe
        // deletion, since bindData uses getColumnIndexOrThrow.
        String[] projection = {
                "_id",
                "number1",
                "number2",
                "number3",
                "number4",
                "number5",
                "number6",
                "insertdate"
        };
        return new CursorLoader(this,
                LuckyNumberContract.LuckyNumberEntry.CONTENT_URI,   // Provider content URI to query
                projection,             // Columns to include in the resulting Cursor
                null,                   // No selection clause
                null,                   // No selection arguments
                "insertdate DESC, _id DESC");     // Newest entries first; _id breaks ties within one second
    }

    private void deleteallnumber(){
        // Null selection and null arguments apply no row filter, asking the provider to remove
        // every saved set.
        getContentResolver().delete(LuckyNumberContract.LuckyNumberEntry.CONTENT_URI, null, null);
    }

    private void setRecyclerViewItemTouchListener() {
        // Drag flags of 0 disable moving rows; the swipe flags let a row be dismissed to the left
        // or the right.
        ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                Toast.makeText(MarkSixGenarator.this,"on Move", Toast.LENGTH_SHORT).show();
                // Returning false tells ItemTouchHelper that no move happened.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder,
                                 int swipeDir) {
                Toast.makeText(MarkSixGenarator.this,"on Swiped ", Toast.LENGTH_SHORT).show();
                //Delete the swiped number set from the provider by its stored id
                int numberSetId = Integer.parseInt(((LuckyNumberRVCursorAdapter.LuckyNumberViewHolder)viewHolder).returnid());
                Uri currentNumberSetUri = ContentUris.withAppendedId(LuckyNumberContract.LuckyNumberEntry.CONTENT_URI, numberSetId);
                getContentResolver().delete(currentNumberSetUri, null, null);
                Toast.makeText(MarkSixGenarator.this,currentNumberSetUri.toString(), Toast.LENGTH_SHORT).show();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }
}
