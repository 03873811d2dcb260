package com.meta.xyx.feed.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.xyx.home.feed.FeedItemHorizontalItemRow;
import com.meta.xyx.home.feed.FeedItemHorizontalItemRowViewBinder;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.FeedItemUsedViewBinder;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeCategoryViewBinder;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeFourPackViewBinder;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.newhome.feed.NewHomeSpaceViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The head of a feed list: the page's own items (space, played games, categories, game rows) in a
 * list of their own above the feed.
 */
public class FeedHomeListHeadViewHolder {
    private final RecyclerView mRootView;
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();

    public FeedHomeListHeadViewHolder(Activity activity, boolean isGamePage) {
        mRootView = new RecyclerView(activity);
        mRootView.setLayoutManager(new LinearLayoutManager(activity));
        mRootView.setNestedScrollingEnabled(false);
        mAdapter.register(NewHomeSpace.class, new NewHomeSpaceViewBinder());
        mAdapter.register(FeedItemUsed.class, new FeedItemUsedViewBinder());
        mAdapter.register(NewHomeCategory.class, new NewHomeCategoryViewBinder());
        mAdapter.register(NewHomeFourPack.class, new NewHomeFourPackViewBinder());
        mAdapter.register(FeedItemHorizontalItemRow.class, new FeedItemHorizontalItemRowViewBinder());
        mRootView.setAdapter(mAdapter);
    }

    public View getRootView() {
        return mRootView;
    }

    public void setData(Items items) {
        mAdapter.setItems(new Items(items));
        mAdapter.notifyDataSetChanged();
    }
}
