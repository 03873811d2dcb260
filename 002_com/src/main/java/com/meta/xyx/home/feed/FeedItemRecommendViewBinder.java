/*
 * Renders a FeedItemRecommend feed entry as a card holding a nested four-column vertical staggered
 * grid of apps. Each holder builds its inner HomeAppListAdapter, layout manager and item spacing
 * once, when it is created. On every bind the holder loads the entry's app list, takes the entry's
 * presenter and activity, and registers new click handlers. A tap launches the app and a remove
 * request deletes it through the presenter; each also logs an analytics event. The recommend tag
 * is shown or hidden for each entry.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.HomeAppListAdapter;
import com.meta.xyx.home.decorations.ItemOffsetDecoration;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.viewimpl.HomeContract;

import me.drakeet.multitype.ItemViewBinder;

public class FeedItemRecommendViewBinder extends ItemViewBinder<FeedItemRecommend, FeedItemRecommendViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.feed_recommend_items, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemRecommend item) {
        holder.setFeedItem(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private HomeAppListAdapter mAdapter;
        private TextView tvMore;
        private RelativeLayout recommendTagText;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            recommendTagText = itemView.findViewById(R.id.recommend_tag);
            // Starts with no data; setFeedItem supplies the list on each bind.
            mAdapter = new HomeAppListAdapter(R.layout.item_launcher_app, null);
            // Nested scrolling is off, so the outer feed does the scrolling and the inner grid
            // lays out in full.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new ItemOffsetDecoration(MyApp.mContext, R.dimen.section_item_decoration));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * Taken from the bound entry; listeners read these fields at click time, so a rebound
         * holder sends taps to the newest entry's presenter.
         */
        private HomeContract.HomePresenter mPresenter;
        private Activity mActivity;

        /**
         * Runs on every bind and replaces both adapter listeners.
         */
        private void setupListeners(FeedItemRecommend item) {
            mAdapter.setAppClickListener(new HomeAppListAdapter.OnAppClickListener() {
                @Override
                public void onAppClick(int position, MetaAppInfo appInfo) {
                    mPresenter.launchAppWithInfo(appInfo);
                    // Logged only after the presenter call returns, with the app's package and rec
                    // id.
                    AnalyticsHelper.recordEvent(appInfo.packageName, "index_click", appInfo.getRecID(), 1);
                }
            });
            mAdapter.setAppLongClickListener(new HomeAppListAdapter.OnItemLongClickListener<MetaAppInfo>() {
                @Override
                public void OnAppLongClick(int position, MetaAppInfo appInfo) {
                    // The presenter removes the app, then the removal is logged under
                    // index_remove_app.
                    mPresenter.removeAppWithInfo(appInfo);
                    AnalyticsHelper.recordEvent(appInfo.packageName, "index_remove_app");

                }
            });
        }

        private void setFeedItem(FeedItemRecommend item) {
            mAdapter.setNewData(item.list);
            this.mActivity = item.mActivity;
            this.mPresenter = item.mPresenter;
            setupListeners(item);
            // Both branches set visibility because the holder is recycled between entries with and
            // without the tag.
            if (item.shouldShowRecommendTag) {
                recommendTagText.setVisibility(View.VISIBLE);
            } else {
                recommendTagText.setVisibility(View.GONE);
            }
        }

    }


}
