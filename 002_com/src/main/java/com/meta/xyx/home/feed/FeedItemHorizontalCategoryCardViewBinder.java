/*
 * Renders a FeedItemHorizontalCategoryCard as a horizontally scrolling list inside one feed row.
 * onCreateViewHolder inflates the section layout, and the ViewHolder looks up its inner
 * RecyclerView. On each bind, setFeedItem stores the item's activity, then setupAdapter builds a
 * fresh CollectionCardAdapter around that activity and the layout manager, and finally the item's
 * collections are loaded into it. The activity has to be stored before setupAdapter runs, because
 * the adapter receives it only at construction.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;

import me.drakeet.multitype.ItemViewBinder;

public class FeedItemHorizontalCategoryCardViewBinder extends ItemViewBinder<FeedItemHorizontalCategoryCard, FeedItemHorizontalCategoryCardViewBinder.ViewHolder> {



    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_section_horizontal_categories, parent, false));
    }
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemHorizontalCategoryCard feedItem) {
        holder.setFeedItem(feedItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private CollectionCardAdapter mAdapter;
        private Activity mActivity;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }

        private void setupAdapter() {
            // A new adapter is built on every bind and starts with no data; setFeedItem fills it
            // right after this method returns.
            mAdapter = new CollectionCardAdapter(R.layout.item_category_card, null , mActivity);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The offset is added on the first bind only, so it does not stack on a rebound holder.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.section_category_decoration));
            }
            recyclerView.setAdapter(mAdapter);
            // Keeps the inner horizontal list out of nested scrolling, so it does not pass scroll
            // events to the outer vertical feed.
            recyclerView.setNestedScrollingEnabled(false);
        }

        private void setFeedItem(FeedItemHorizontalCategoryCard feedItem) {
            // Must come before setupAdapter, which hands mActivity to the new adapter.
            mActivity = feedItem.mActivity;
            setupAdapter();
            mAdapter.setNewData(feedItem.list);

        }
    }
}
