/*
 * Shows each MetaAppInfo as a rounded icon with no name, and passes a tap on a cell to the
 * registered click listener with that app. Binding is handed to the holder, which loads the icon
 * and replaces the click handler each time, so a recycled cell reports the app it now shows.
 */
package com.meta.xyx.home.feed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.RoundedImageView;
import com.meta.xyx.widgets.ViewHelper;

import core.meta.metaapp.serialize.item.AppInfo;

import java.util.List;

public class MyRecentHorizontalAdapter extends BaseQuickAdapter<MetaAppInfo, MyRecentHorizontalAdapter.AppBoxViewHolder> {
    /**
     * Read at tap time, so a listener set after binding still gets taps; with none set, taps are
     * ignored.
     */
    private OnAppClickListener mAppClickListener;
    private List<AppInfo> mAppInfoList;

    public MyRecentHorizontalAdapter(int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AppBoxViewHolder helper, MetaAppInfo item) {
        helper.bindItem(item);
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    public interface OnAppClickListener {
        void onAppClick(MetaAppInfo appInfo);
    }

    class AppBoxViewHolder extends BaseViewHolder {
        RoundedImageView iconView;
        public int color;

        AppBoxViewHolder(View itemView) {
            super(itemView);
            iconView = (RoundedImageView) itemView.findViewById(R.id.item_app_icon);
        }

        /**
         * Replaces the click handler on each bind so the tap reports this bind's app.
         */
        private void bindItem(MetaAppInfo appInfo) {
            GlideUtils.getInstance().displayRound(mContext, appInfo.getIconUrl(), iconView);
            ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAppClickListener != null) {
                        mAppClickListener.onAppClick(appInfo);


                    }
                }

                @Override
                public void onLongClick(View v) {

                }
            });
        }
    }
}
