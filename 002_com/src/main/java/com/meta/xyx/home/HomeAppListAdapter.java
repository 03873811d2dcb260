package com.meta.xyx.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

/**
 * The game tiles of the older home: icon and name, or the download progress while a game loads.
 */
public class HomeAppListAdapter extends BaseQuickAdapter<MetaAppInfo, BaseViewHolder> {
    private OnAppClickListener mAppClickListener;
    private OnItemLongClickListener<MetaAppInfo> mAppLongClickListener;

    public HomeAppListAdapter(int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MetaAppInfo item) {
        float progress = item.getProgress();
        helper.setText(R.id.item_app_name, progress > 0 && progress < 1
                ? String.format(Locale.CHINA, "%d%%", (int) (progress * 100)) : item.getAppName());
        GlideUtils.getInstance().display(mContext, item.getIconUrl(), helper.getView(R.id.item_app_icon));
        View view = helper.itemView;
        view.setOnClickListener(v -> {
            if (mAppClickListener != null) {
                mAppClickListener.onAppClick(helper.getAdapterPosition(), item);
            }
        });
        view.setOnLongClickListener(v -> {
            if (mAppLongClickListener != null) {
                mAppLongClickListener.OnAppLongClick(helper.getAdapterPosition(), item);
            }
            return mAppLongClickListener != null;
        });
    }

    /** A game's download progress (0 to 1; 1 or more is done). */
    public void updateProgressWithPkgName(float progress, String pkgName) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getPackageName().equals(pkgName)) {
                getData().get(i).setProgress(progress);
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    /** Clears finished downloads' progress so the tiles show names again. */
    public void refreshState() {
        for (MetaAppInfo info : getData()) {
            if (info.getProgress() >= 1) {
                info.setProgress(0);
            }
        }
        notifyDataSetChanged();
    }

    public void setAppClickListener(OnAppClickListener appClickListener) {
        mAppClickListener = appClickListener;
    }

    public void setAppLongClickListener(OnItemLongClickListener<MetaAppInfo> appLongClickListener) {
        mAppLongClickListener = appLongClickListener;
    }

    public interface OnAppClickListener {
        void onAppClick(int position, MetaAppInfo appInfo);
    }

    public interface OnItemLongClickListener<T> {
        void OnAppLongClick(int position, T item);
    }
}
