/*
 * Shows the home navigation strip: a horizontal grid of entries with a scroll bar under it. Each
 * bind either collapses the row or shows it and pushes the items into the holder's adapter. That
 * adapter is built on the first non-empty bind and reused afterwards. A tap routes through
 * IndexNavigationClickHelper with the item's skip type and address, then sends an analytics event.
 */
package com.meta.xyx.youji.teahome.teaui.teabinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bridge.call.MetaCore;

import com.google.gson.Gson;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.bean.IndexNavigationItemBeanItem;
import com.meta.xyx.jump.helper.IndexNavigationClickHelper;
import com.meta.xyx.provider.widget.HorizontalScrollBarView;
import com.meta.xyx.scratchers.adapter.IndexNavigationAdapter;
import com.meta.xyx.scratchers.view.IndexFixScrollNavigationLayout;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.view.SpaceItemDecoration;
import com.meta.xyx.youji.teahome.teaui.teasection.NavigationSection;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class NavigationBinder extends ItemViewBinder<NavigationSection, NavigationBinder.ViewHolder> {

    private Activity mActivity;

    public NavigationBinder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_item_fly_wheel, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NavigationSection item) {
        if (LogUtil.isLog()){
            LogUtil.d("NANXUAN_TEA_HOME","navigationData:" + new Gson().toJson(item));
        }
        // A section that is not ready or has no items collapses the row to zero height.
        if (item.isDataReady && !CheckUtils.isEmpty(item.navigationItemBeanItems)) {
            holder.setParentVisibility(View.VISIBLE);
            holder.refreshData(item);
        }else{
            holder.setParentVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View mRootView;
        private IndexFixScrollNavigationLayout mFlyWheelRC;
        private IndexNavigationAdapter mAdapter;
        private HorizontalScrollBarView mScrollBarView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.ll_parent);
            mFlyWheelRC = (IndexFixScrollNavigationLayout) itemView.findViewById(R.id.rv_index_navigation_list);
            mScrollBarView = (HorizontalScrollBarView) itemView.findViewById(R.id.index_navigation_scrollbar);
        }

        private void refreshData(NavigationSection item) {
            List<IndexNavigationItemBeanItem> data = item.navigationItemBeanItems;
            // The grid, spacing decoration, adapter and scroll bar are set up once per holder.
            // Later binds only swap the data, so the decoration is never added twice.
            if (mAdapter == null) {
                initRecyclerView(item);
            }
            mAdapter.setNewData(data);
        }

        private void initRecyclerView(NavigationSection item) {
            int size = item.navigationItemBeanItems.size();
            // In a horizontal grid the span count is the number of rows: for example, 9 items give
            // 9/10+1 = 1 row, and 23 give min(3, 2) = 2. This value and the scroll bar width come
            // from the first item count and are not recomputed when later data differs in size.
            int spanCount = Math.min((size / 10) + 1, 2);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount, GridLayoutManager.HORIZONTAL, false);
            //设置Item间距
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(MetaCore.getContext(), 6));
            mFlyWheelRC.addItemDecoration(spaceItemDecoration);
            mFlyWheelRC.setLayoutManager(gridLayoutManager);
            mAdapter = new IndexNavigationAdapter(R.layout.item_item_index_home_navigation, item.navigationItemBeanItems);
            mAdapter.setOnItemClickListener(((adapter1, view, position) -> {
                // Clicks are dropped when the activity is null or finishing.
                if (null == mActivity || mActivity.isFinishing()) {
                    return;
                }
                recordTeaRoomEvent(position);
            }));
            mFlyWheelRC.setAdapter(mAdapter);
            //初始化滚动条.
            mScrollBarView.setRecyclerView(mFlyWheelRC);
            ViewGroup.LayoutParams lp = mScrollBarView.getLayoutParams();
            // The bar is 48dp wide for five or more items and 24dp otherwise.
            lp.width = DisplayUtil.dip2px(MetaCore.getContext(), size >= 5 ? 48f : 24f);
            mScrollBarView.setLayoutParams(lp);
        }

        /**
         * <p>
         * 点击item,记录相关事件
         *
         * @param position
         */
        private void recordTeaRoomEvent(int position) {
            // The click is dispatched before the analytics map is built. If getItem or the click
            // helper throws, for instance on a stale position, no event is sent and the exception
            // is only printed.
            try {
                IndexNavigationItemBeanItem item = mAdapter.getItem(position);
                IndexNavigationClickHelper.getInstance().click(mActivity,item.getSkipType(), item.getSkipAddress());
                HashMap<String, Object> map = new HashMap<>();
                map.put("click_type", item.getSkipType());
                map.put("skipAddress", item.getSkipAddress());
                Analytics.kind("event_tea_room_fly_wheel_location").put(map).send();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        /**
         * Collapses the row through its height rather than its visibility: GONE gives height 0,
         * and any other value, VISIBLE included, restores WRAP_CONTENT.
         */
        private void setParentVisibility(int visibility) {
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            if (visibility == View.GONE){
                lp.height = 0;
            }else{
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mRootView.setLayoutParams(lp);
        }
    }
}
