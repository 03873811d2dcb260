/*
 * Binds MetaAppInfo entries to cells with a rounded icon and name, and hands a tap on any cell to
 * the click listener with that app. convert treats every entry as an app cell and passes it to the
 * holder, which reloads the icon and name. The holder also replaces the click handler on each
 * bind, so a recycled cell reports its current app.
 */
package com.meta.xyx.home.feed;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.RoundedImageView;
import com.meta.xyx.widgets.ViewHelper;

import core.meta.metaapp.serialize.item.AppInfo;

import java.util.List;

//精选推荐
public class RecItemHorizontalAdapter extends BaseQuickAdapter<MetaAppInfo, RecItemHorizontalAdapter.AppBoxViewHolder> {
    /**
     * Read at tap time, so a listener set after binding still gets taps.
     */
    private OnAppClickListener mAppClickListener;
    private List<AppInfo> mAppInfoList;

    public RecItemHorizontalAdapter(int layoutResId, List<MetaAppInfo> data) {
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
        boolean isHeader = false;
        RoundedImageView iconView;
        TextView nameView;
        private View view;
        public int color;

        AppBoxViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            iconView = (RoundedImageView) itemView.findViewById(R.id.item_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_app_name);
        }

        /**
         * Writes the title into the section_header view and sets the header flag on the holder.
         */
        private void bindSectionHeader(String title) {
            TextView headerText = (TextView) view.findViewById(R.id.section_header);
            headerText.setText(title);
            isHeader = true;
        }

        /**
         * Icon and name are reset on every bind because holders are recycled.
         */
        private void bindItem(MetaAppInfo appInfo) {
            GlideUtils.getInstance().displayRound(mContext, appInfo.getIconUrl(), iconView);
            nameView.setText(appInfo.getAppName());
            ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing.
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
