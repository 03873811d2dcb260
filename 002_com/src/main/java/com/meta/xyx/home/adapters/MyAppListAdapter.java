package com.meta.xyx.home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.GlideUtils;

import java.util.List;

/**
 * Game tiles (icon and name) of a feed row; a tap goes to the app click listener.
 */
public class MyAppListAdapter extends BaseQuickAdapter<MetaAppInfo, BaseViewHolder> {
    private OnAppClickListener mAppClickListener;
    private OnAppLongClickListener mAppLongClickListener;

    public MyAppListAdapter(int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MetaAppInfo item) {
        helper.setText(R.id.item_app_name, item.getAppName());
        GlideUtils.getInstance().display(mContext, item.getIconUrl(), helper.getView(R.id.item_app_icon));
        helper.itemView.setOnClickListener(v -> {
            if (mAppClickListener != null) {
                mAppClickListener.onAppClick(helper.getAdapterPosition(), item);
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            if (mAppLongClickListener == null) {
                return false;
            }
            mAppLongClickListener.onAppLongClick(helper.getAdapterPosition(), item);
            return true;
        });
    }

    public void setAppClickListener(OnAppClickListener appClickListener) {
        mAppClickListener = appClickListener;
    }

    public void setAppLongClickListener(OnAppLongClickListener appLongClickListener) {
        mAppLongClickListener = appLongClickListener;
    }

    public interface OnAppClickListener {
        void onAppClick(int position, MetaAppInfo info);
    }

    public interface OnAppLongClickListener {
        void onAppLongClick(int position, MetaAppInfo info);
    }
}
