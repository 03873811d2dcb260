/*
 * Shows MetaAppInfo apps as circular icons with names, and overlays a progress ring while an app
 * has non-zero progress. updateProgressWithPkgName writes a new progress value into every matching
 * entry and rebinds it. convert turns that fraction into a 0–100 value for the LauncherIconView
 * overlay, and starts a short two-step animation once the value reaches 100. A tap briefly flashes
 * a selection icon and passes the app to the click listener.
 */
package com.meta.xyx.home.feed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.baseui.VUiKit;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.LauncherIconView;
import com.meta.xyx.widgets.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeedItemUsedAdapter extends BaseQuickAdapter<MetaAppInfo, FeedItemUsedAdapter.AppBoxViewHolder> {
    private OnAppClickListener mAppClickListener;

    public FeedItemUsedAdapter(int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AppBoxViewHolder helper, MetaAppInfo item) {
        // Progress is a fraction scaled by 100 and truncated: 0.37 gives 37. Zero hides the
        // overlay and resets it to 100, so a recycled holder does not keep an old value.
        if (item.getProgress() != 0) {
            helper.iconView_press.setCornerRadius(60);
            helper.iconView_press.setVisibility(View.VISIBLE);
            // Only an exact truncated 100 starts the animation; 0.995 gives 99 and does not.
            if ((int) (item.getProgress() * 100) == 100) {
                startLoadingAnimation(helper.iconView_press);
            }
            helper.iconView_press.setProgress((int) (item.getProgress() * 100));
        } else {
            helper.iconView_press.setVisibility(View.GONE);
            helper.iconView_press.setProgress(100);

        }
        // The icon is requested at 96 by 96 with a placeholder shown until it loads.
        GlideApp.with(mContext).load(item.getIconUrl()).override(96, 96).placeholder(R.drawable.app_icon_placeholder).into(helper.iconView);
        helper.bindItem(item);
    }


    /**
     * Sets 40 with animation at once, waits 300 ms in the deferred task given to VUiKit, then sets
     * 10 with animation in its done callback.
     */
    private void startLoadingAnimation(LauncherIconView view) {
        view.setProgress(40, true);
        VUiKit.defer().when(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).done(v -> view.setProgress(10, true));
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    public interface OnAppClickListener {
        void onAppClick(MetaAppInfo appInfo);
    }

    /**
     * Scans the whole list and updates every entry whose package matches, not just the first; with
     * no match nothing is rebound.
     */
    public void updateProgressWithPkgName(float progress, String pkgName) {
        for (int i = 0; i < getData().size(); i++) {
            MetaAppInfo appInfo = getData().get(i);
            if (appInfo.getPackageName().equals(pkgName)) {
                appInfo.setProgress(progress);
                // Stores the same object back at its index before that one position is rebound.
                getData().set(i, appInfo);
                notifyItemChanged(i);
            }

        }
    }

    class AppBoxViewHolder extends BaseViewHolder {
        boolean isHeader = false;
        CircleImageView iconView;
        LauncherIconView iconView_press;
        TextView nameView;
        FrameLayout fl_icon_bg;
        CircleImageView icon_select;
        private View view;
        public int color;

        AppBoxViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            iconView = (CircleImageView) itemView.findViewById(R.id.item_app_icon);
            iconView_press = (LauncherIconView) itemView.findViewById(R.id.item_app_icon_press);
            nameView = (TextView) itemView.findViewById(R.id.item_app_name);
            fl_icon_bg = (FrameLayout) itemView.findViewById(R.id.fl_icon_bg);
            icon_select = (CircleImageView) itemView.findViewById(R.id.item_app_icon_select);
        }

        private void bindSectionHeader(String title) {
            TextView headerText = (TextView) view.findViewById(R.id.section_header);
            isHeader = true;
        }

        /**
         * The background and click handler are reapplied on every bind so a recycled cell reflects
         * its current app.
         */
        private void bindItem(MetaAppInfo appInfo) {
            fl_icon_bg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_used_icon_bg));
            GlideUtils.getInstance().display(mContext, appInfo.getIconUrl(), iconView);
            nameView.setText(appInfo.getAppName());
            ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                @SuppressLint("Range")
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing, not even the flash.
                    if (mAppClickListener != null) {
                        icon_select.setVisibility(View.VISIBLE);
                        // The selection icon is hidden 50 ms later, while the listener is called
                        // right away.
                        icon_select.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                icon_select.setVisibility(View.GONE);
                            }
                        }, 50);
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
