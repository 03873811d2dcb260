/*
 * Shows a horizontal row of app entries, each with a rounded icon loaded from the app's icon URL
 * and the app's name, and passes taps to a listener set on the adapter. The adapter hands each
 * bound item to its holder's bindItem. That method fills the views found once in the holder
 * constructor and attaches a click handler that reads the adapter's current listener when a tap
 * happens.
 */
package com.meta.xyx.newhome.feed;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.widgets.ViewHelper;

import fake.item.AppInfo;

import java.util.List;

public class RecItemHorizontalAdapter extends BaseQuickAdapter<MetaAppInfo, RecItemHorizontalAdapter.AppBoxViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while it is null, taps on items do nothing. It is read at click time, so a
     * listener set after items were bound still gets their clicks.
     */
    private OnAppClickListener mAppClickListener;

    public void setAppClickListener(OnAppClickListener appClickListener) {
        mAppClickListener = appClickListener;
    }

    public interface OnAppClickListener {
        void onAppClick(MetaAppInfo mAppInfo);
    }

    private List<AppInfo> mAppInfoList;

    public RecItemHorizontalAdapter(int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each position it binds. When a PatchProxy patch is
     * registered for this method, the patch runs instead of the body; the same guard opens the
     * other methods here.
     */
    @Override
    protected void convert(RecItemHorizontalAdapter.AppBoxViewHolder helper, MetaAppInfo item) {
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 6850, new Class[]{AppBoxViewHolder.class, MetaAppInfo.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect, false, 6850, new Class[]{AppBoxViewHolder.class, MetaAppInfo.class}, void.class);
            return;
        }
        helper.bindItem(item);
    }

    /**
     * Non-static inner class, so bindItem can reach the adapter's mContext and mAppClickListener.
     */
    class AppBoxViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        RoundedImageView iconView;
        TextView nameView;
        public int color;
        boolean isHeader = false;
        private View view;

        /**
         * Looks up the icon and name views once, so rebinding does not search the layout again.
         * The item layout is expected to hold item_app_icon as a RoundedImageView and
         * item_app_name as a TextView.
         */
        AppBoxViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            iconView = (RoundedImageView) itemView.findViewById(R.id.item_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_app_name);
        }

        private void bindItem(final MetaAppInfo appInfo) {
            if (PatchProxy.isSupport(new Object[]{appInfo}, this, changeQuickRedirect, false, 6852, new Class[]{MetaAppInfo.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{appInfo}, this, changeQuickRedirect, false, 6852, new Class[]{MetaAppInfo.class}, void.class);
                return;
            }
            // Loads the icon URL into the rounded image through GlideUtils, using the adapter's
            // context.
            GlideUtils.getInstance().displayRound(mContext, appInfo.getIconUrl(), iconView);
            nameView.setText(appInfo.getAppName());
            // The handler captures the appInfo passed to this call, so a tap reports the item this
            // holder was bound with.
            ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Long presses on these items do nothing.
                @Override
                public void onLongClick(View v) {
                }

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6853, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 6853, new Class[]{View.class}, void.class);
                        return;
                    }
                    if (mAppClickListener != null) {
                        mAppClickListener.onAppClick(appInfo);
                    }
                }
            });
        }


        /**
         * Expects the item view to contain a section_header TextView, writes the title into it and
         * marks this holder as a header.
         */
        private void bindSectionHeader(String headerTitle) {
            if (PatchProxy.isSupport(new Object[]{headerTitle}, this, changeQuickRedirect, false, 6851, new Class[]{String.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{headerTitle}, this, changeQuickRedirect, false, 6851, new Class[]{String.class}, void.class);
                return;
            }
            TextView textView = (TextView) view.findViewById(R.id.section_header);
            textView.setText(headerTitle);
            isHeader = true;
        }
    }
}
