/*
 * Feeds saved six-number sets from a cursor into a RecyclerView and reports row taps. The base
 * adapter supplies the cursor for each position, and onBindViewHolder passes it to
 * LuckyNumberViewHolder.bindData. bindData fills six number images, a date and an id text from
 * that row. Every row view created here gets this adapter as its click listener, and onClick maps
 * the tapped view back to its layout position. It then gives that position's cursor to the
 * registered OnItemClickListener. The id text written in bindData is what the activity reads back
 * through returnid to delete a swiped row.
 */
package com.galvitra.marksix;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitra.marksix.util.MarkSixUtils;

public class LuckyNumberRVCursorAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final LayoutInflater layoutInflater;
    /**
     * Optional; while it is null, onClick ignores taps.
     */
    private OnItemClickListener onItemClickListener;

    public LuckyNumberRVCursorAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout params; RecyclerView attaches the view itself, so
        // attachToRoot is false.
        View view = layoutInflater.inflate(R.layout.luckynumber_item, parent, false);
        // One listener serves all rows, and the position is worked out at click time. It is not
        // captured here because a recycled view shows different rows over time.
        view.setOnClickListener(this);
        return new LuckyNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        // onCreateViewHolder only ever builds LuckyNumberViewHolder, so this check passes for
        // every holder it creates.
        if (holder instanceof LuckyNumberViewHolder) {
            LuckyNumberViewHolder vh = (LuckyNumberViewHolder) holder;
            vh.bindData(cursor);
        }
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            // Rows are added straight into the RecyclerView, so the item view's direct parent is
            // the RecyclerView itself.
            RecyclerView recyclerView = (RecyclerView) view.getParent();
            final int position = recyclerView.getChildLayoutPosition(view);
            // getChildLayoutPosition yields NO_POSITION when the view has no current layout
            // position; such clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                // The base adapter's getItem supplies the cursor for this position, which is
                // handed to the listener.
                Cursor cursor = getItem(position);
                onItemClickListener.onItemClicked(cursor);
            }
        }
    }

    /**
     * Callback for row taps; it receives the cursor for the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClicked(Cursor cursor);
    }

    /**
     * Looks up the row's child views once per item view, so binding does not search the view tree
     * again each time the holder is reused.
     */
    public static class LuckyNumberViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNum1;
        ImageView ivNum2;
        ImageView ivNum3;
        ImageView ivNum4;
        ImageView ivNum5;
        ImageView ivNum6;

        TextView tvDate;
        TextView tvID;


        public LuckyNumberViewHolder(final View itemView) {
            super(itemView);
            // Find fields to populate in inflated template

            ivNum1 = (ImageView) itemView.findViewById(R.id.itemnumber1);
            ivNum2 = (ImageView) itemView.findViewById(R.id.itemnumber2);
            ivNum3 = (ImageView) itemView.findViewById(R.id.itemnumber3);
            ivNum4 = (ImageView) itemView.findViewById(R.id.itemnumber4);
            ivNum5 = (ImageView) itemView.findViewById(R.id.itemnumber5);
            ivNum6 = (ImageView) itemView.findViewById(R.id.itemnumber6);

            tvDate = (TextView) itemView.findViewById(R.id.list_item_date_textview);
            tvID = (TextView) itemView.findViewById(R.id.list_item_id_textview);
        }

        /**
         * Returns the id text that bindData last wrote, such as "12" for _id 12. The activity
         * parses it to build a delete URI.
         */
        public String returnid(){
            return (String)tvID.getText();
        }

        /**
         * Expects the cursor to be positioned at the row to show. Every view is overwritten, so a
         * recycled holder keeps nothing from its previous row.
         */
        public void bindData(Cursor cursor) {
            String Num1 = cursor.getString(cursor.getColumnIndexOrThrow("number1"));
            String Num2 = cursor.getString(cursor.getColumnIndexOrThrow("number2"));
            String Num3 = cursor.getString(cursor.getColumnIndexOrThrow("number3"));
            String Num4 = cursor.getString(cursor.getColumnIndexOrThrow("number4"));
            String Num5 = cursor.getString(cursor.getColumnIndexOrThrow("number5"));
            String Num6 = cursor.getString(cursor.getColumnIndexOrThrow("number6"));
            String storedDate = cursor.getString(cursor.getColumnIndexOrThrow("insertdate"));
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

            MarkSixUtils.setNumImage(itemView.getContext(), Num1, ivNum1, itemView.getContext().getPackageName());
            MarkSixUtils.setNumImage(itemView.getContext(), Num2, ivNum2, itemView.getContext().getPackageName());
            MarkSixUtils.setNumImage(itemView.getContext(), Num3, ivNum3, itemView.getContext().getPackageName());
            MarkSixUtils.setNumImage(itemView.getContext(), Num4, ivNum4, itemView.getContext().getPackageName());
            MarkSixUtils.setNumImage(itemView.getContext(), Num5, ivNum5, itemView.getContext().getPackageName());
            MarkSixUtils.setNumImage(itemView.getContext(), Num6, ivNum6, itemView.getContext().getPackageName());

            tvDate.setText(MarkSixUtils.formatDate(storedDate));
            // Keeps the _id as text so the swipe handler can tell which database row this holder
            // shows without holding the cursor.
            tvID.setText(Integer.toString(id));
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
