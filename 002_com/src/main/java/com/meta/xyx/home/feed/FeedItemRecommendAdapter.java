/*
 * Adapts a list of MetaAppInfo into icon-and-name cells on top of BaseQuickAdapter. For each row,
 * convert hands the item to AppBoxViewHolder.bindItem, which loads the icon through GlideUtils,
 * sets the name and installs a click handler. Clicks are forwarded to the single listener set
 * through setAppClickListener. That field is read when the click happens, so a listener set after
 * binding still receives clicks on rows that are already bound.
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

import java.util.List;

public class FeedItemRecommendAdapter extends BaseQuickAdapter<MetaAppInfo, FeedItemRecommendAdapter.AppBoxViewHolder> {
    private OnAppClickListener mAppClickListener;

    public FeedItemRecommendAdapter(int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AppBoxViewHolder helper, MetaAppInfo item) {
        helper.bindItem(item);
    }

    class AppBoxViewHolder extends BaseViewHolder {
        /**
         * Becomes true only through bindSectionHeader, which looks for a view with the id
         * section_header inside this row's layout.
         */
        boolean isHeader = false;
        private View view;
        RoundedImageView iconView;
        TextView nameView;
        public int color;

        AppBoxViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            iconView = (RoundedImageView) itemView.findViewById(R.id.item_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_app_name);
        }

        private void bindSectionHeader(String title) {
            TextView txtHeader = (TextView) view.findViewById(R.id.section_header);
            txtHeader.setText(title);
            isHeader = true;
        }

        private void bindItem(final MetaAppInfo appInfo) {
            // mContext here is the context field inherited from BaseQuickAdapter.
            GlideUtils.getInstance().display(mContext, appInfo.getIconUrl(), iconView);
            nameView.setText(appInfo.getAppName());
            ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap on the cell is ignored.
                    if (null != mAppClickListener)
                        mAppClickListener.onAppClick(appInfo);
                }

                // Long clicks are accepted but do nothing.
                @Override
                public void onLongClick(View view) {

                }
            });
        }
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    public interface OnAppClickListener {
        void onAppClick(MetaAppInfo appInfo);
    }
}
