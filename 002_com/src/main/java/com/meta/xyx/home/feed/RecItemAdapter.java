/*
 * Lays out recommended apps as a sectioned list of FeedRecSectionEntity items. Header entities go
 * through convertHead and get their title text. Other entities go through convert with their
 * wrapped MetaAppInfo. When a holder attaches, header cells are stretched across every span of a
 * StaggeredGridLayoutManager. App cells get full-width, content-height params, a background chosen
 * by row type, and a click handler that passes the app to the listener.
 */
package com.meta.xyx.home.feed;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.widgets.RoundedImageView;
import com.meta.xyx.widgets.ViewHelper;

import core.meta.metaapp.serialize.item.AppInfo;

import java.util.List;

//推荐游戏
public class RecItemAdapter extends BaseSectionQuickAdapter<FeedRecSectionEntity, RecItemAdapter.AppBoxViewHolder> {
    private OnAppClickListener mAppClickListener;
    private List<AppInfo> mAppInfoList;

    public RecItemAdapter(int layoutResId, int sectionHeadResId, List<FeedRecSectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(AppBoxViewHolder helper, FeedRecSectionEntity item) {
        // Binds the app wrapped by the entity.
        helper.bindItem(item.t);
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    public interface OnAppClickListener {
        void onAppClick(MetaAppInfo appInfo);
    }

    @Override
    protected void convertHead(AppBoxViewHolder helper, FeedRecSectionEntity item) {
        // Sets the title and marks the holder as a header for onViewAttachedToWindow.
        helper.bindSectionHeader(item.header);

    }

    @Override
    public void onViewAttachedToWindow(AppBoxViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder.isHeader) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // A full-span header takes a whole row instead of a single column.
            p.setFullSpan(true);
        }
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

        private void bindSectionHeader(String title) {
            TextView headerText = (TextView) view.findViewById(R.id.section_header);
            headerText.setText(title);
            isHeader = true;
        }


        private void bindItem(MetaAppInfo appInfo) {
            // Prints the package through both the getter and the field only when logging is on.
            if (LogUtil.isLog())
                LogUtil.s("这里不知 是否有pkg丫：" + appInfo.getPackageName() + "   " + appInfo.packageName);
            // App cells get new params on every bind: full width, height from content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            GlideUtils.getInstance().displayRound(mContext, appInfo.getIconUrl(), iconView);
            nameView.setText(appInfo.getAppName());
            // TOP rows get section_item_bg_1; every other row type gets section_item_bg_2.
            if (appInfo.getRow() == MetaAppInfo.RowType.TOP) {
                itemView.setBackground(mContext.getResources().getDrawable(R.drawable.section_item_bg_1));
            } else {
                itemView.setBackground(mContext.getResources().getDrawable(R.drawable.section_item_bg_2));
            }
            ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing.
                    if (mAppClickListener != null)
                        mAppClickListener.onAppClick(appInfo);
                }

                @Override
                public void onLongClick(View v) {

                }
            });

        }
    }
}
