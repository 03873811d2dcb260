/*
 * Shows a home feed section as a horizontal carousel of pages. Each page is full size when centred
 * and shrinks toward 0.9 as it moves off centre. The binder inflates the section layout. Its
 * ViewHolder wires a RecyclerViewPager to a FeedItemDouyinAdapter that holds the default 100
 * pages, so page content comes from that adapter rather than from the bound item. Binding only
 * stores the item's activity. On each scroll, every visible child is rescaled in X and Y from its
 * left edge. A layout listener pre-shrinks the side pages vertically before any scroll happens.
 */
package com.meta.xyx.home.feed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;

import me.drakeet.multitype.ItemViewBinder;

public class FeedItemDouyinViewBinder extends ItemViewBinder<FeedItemDouyin, FeedItemDouyinViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Inflated without attaching, so the feed list adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.feed_douyin_section, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FeedItemDouyinViewBinder.ViewHolder holder,
                                    @NonNull FeedItemDouyin feedItemDouyin) {
        // Called for each bind, so a recycled holder picks up the new item's activity.
        holder.setFeedItem(feedItemDouyin);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private FragmentActivity mActivity;
        private FeedItemDouyinAdapter mAdapter;
        private RecyclerViewPager mRecyclerView;

        private void setupListeners(FeedItemDouyin feedItem) {
        }

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The pager from the section layout. The constructor gives it a full-width,
            // content-height LinearLayout size.
            mRecyclerView = itemView.findViewById(R.id.recycler_view_pager);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            mRecyclerView.setLayoutParams(layoutParams);

            // Built with the application context and the default page count, once per holder, so
            // recycling a holder keeps its pages.
            mAdapter = new FeedItemDouyinAdapter(MyApp.mContext,mRecyclerView);
            mRecyclerView.setHasFixedSize(true);
// horizontal scroll
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApp.mContext,
                    LinearLayoutManager.HORIZONTAL, false);
// carousel effect
            mRecyclerView.setTriggerOffset(0.15f);
            // Trigger offset and fling factor tune how far a drag or fling has to go before the
            // pager moves to the next page.
            mRecyclerView.setFlingFactor(0.25f);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLongClickable(true);
            // Replaces any scroll listener set before, so this is the only one called through this
            // setter.
            mRecyclerView.setOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // 获取显示区域的中心坐标
                            int count = mRecyclerView.getChildCount();
                            // The first child's width serves as the page width for every child,
                            // and mRecyclerViewCenterX is the left edge a centred page would have.
                            // With a 1080 px pager and 800 px pages it is (1080 - 800) / 2 = 140.
                            View mChildView = mRecyclerView.getChildAt(0);
                            int mChildWidth = mChildView.getWidth();
                            int mRecyclerViewCenterX = (mRecyclerView.getWidth() - mChildWidth) / 2;

                            // 遍历调整缩放控件大小
                            for (int i = 0; i < count; i++) {
                                View child = recyclerView.getChildAt(i);

                                float ratio;
                                /*
                                 * 遍历当前显示的view，并确定该view的缩放值
                                 * 分两种情况：
                                 *  1. view在中心之前或等于中心时：这种情况下，缩放值从1~0.9递减
                                 *  2. view在中心之后时：这种情况下，缩放值从0.9~1递增
                                 */
                                if (child.getLeft() <= mRecyclerViewCenterX) { // 1
                                    // Pages at or left of centre: with the numbers above, left 140
                                    // gives ratio 0 and scale 1, left -260 gives 0.5 and scale
                                    // 0.95, left -660 gives 1 and scale 0.9.
                                    if (child.getLeft() >= mRecyclerViewCenterX - child.getWidth()) {
                                        // Ratio lies in 0..1 here, because the outer and inner
                                        // checks bound left between centre minus width and centre.
                                        ratio = (float) (mRecyclerViewCenterX - child.getLeft()) * 1.0f /
                                                child.getWidth();
                                    } else {
                                        // view已经完全移出中心区域
                                        ratio = 1;
                                    }
                                    child.setScaleX(1 - ratio * 0.1f);
                                    child.setScaleY(1 - ratio * 0.1f);
                                } else { // 2
                                    // Pages right of centre measure against 1080 - 140 = 940: left
                                    // 940 gives ratio 0 and scale 0.9, left 540 gives 0.5 and
                                    // scale 0.95, and a left edge just past 140 gives close to 1
                                    // and scale close to 1.
                                    if (child.getLeft() <= recyclerView.getWidth() - mRecyclerViewCenterX) {
                                        ratio = (float) (recyclerView.getWidth() - mRecyclerViewCenterX -
                                                child.getLeft()) * 1.0f / child.getWidth();
                                    } else {
                                        // A page entirely past the right bound stays at the
                                        // smallest scale, 0.9.
                                        ratio = 0F;
                                    }
                                    child.setScaleX(ratio * 0.1f + 0.9f);
                                    child.setScaleY(ratio * 0.1f + 0.9f);
                                }
                            }
                        }
                    }
            );
            // After each layout it shrinks the side pages in Y only. With fewer than three
            // children, index 1 is taken as the page beside the current one. With three or more,
            // indexes 0 and 2 are taken as the neighbours of the middle one. The null checks skip
            // slots that hold no child.
            mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int count = mRecyclerView.getChildCount();
                    if (count < 3) {
                        if (mRecyclerView.getChildAt(1) != null) {
                            mRecyclerView.getChildAt(1).setScaleY(0.9f);
                        }
                    } else {
                        if (mRecyclerView.getChildAt(0) != null) {
                            mRecyclerView.getChildAt(0).setScaleY(0.9f);
                        }
                        if (mRecyclerView.getChildAt(2) != null) {
                            mRecyclerView.getChildAt(2).setScaleY(0.9f);
                        }
                    }
                }
            });
        }

        /**
         * Stores the bound item's activity and then runs the per-item listener setup.
         */
        private void setFeedItem(FeedItemDouyin feedItem) {
            mActivity = feedItem.mActivity;
            setupListeners(feedItem);
        }
    }
}
