/*
 * Supplies a RecyclerView with numbered pages that each fill the parent. The list holds integer
 * ids, and each page shows its id as its title. The constructor fills the list with itemCount
 * consecutive ids through addItem. addItem and removeItem change the list and send the matching
 * insert or remove notice, so the adapter's item count and the list stay in step.
 */
package com.meta.xyx.home.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meta.xyx.R;

import java.util.ArrayList;
import java.util.List;

public class FeedItemDouyinAdapter extends RecyclerView.Adapter<FeedItemDouyinAdapter.SimpleViewHolder> {

    /**
     * Page count used by the two-argument constructor.
     */
    private static final int DEFAULT_ITEM_COUNT = 100;

    private final List<Integer> mItems;

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    /**
     * Next id to hand out. It only grows, so an id is never reused.
     */
    private int mCurrentItemId = 0;

    public FeedItemDouyinAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, DEFAULT_ITEM_COUNT);
    }

    public FeedItemDouyinAdapter(final Context context, RecyclerView recyclerView, final int itemCount) {
        mContext = context;
        mItems = new ArrayList<>(itemCount);

        // Each insertion lands at the end, so position and id match here: with itemCount 3 the
        // list becomes [0, 1, 2].
        for (int i = 0; i < itemCount; i++) {
            addItem(i);
        }
        mRecyclerView = recyclerView;
    }

    /**
     * Inserts a fresh id at position and notifies that slot. Later edits make ids differ from
     * positions: [0, 1, 2] after removeItem(1) and then addItem(0) becomes [3, 0, 2].
     */
    public void addItem(final int position) {
        final int id = mCurrentItemId++;
        mItems.add(position, id);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
        }
    }


    @Override
    public SimpleViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item, viewGroup, false);
        // Both dimensions match the parent, so each page fills the pager's viewport.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(lp);
        return new SimpleViewHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
        // The title is the stored id, not the position.
        viewHolder.title.setText(mItems.get(position).toString());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Toast.makeText(mContext,""
                    ,Toast.LENGTH_SHORT).show();
            }
        });
        final int color = mItems.get(position);

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


}
