/*
 * Binds game rows in a classification detail list and keeps each row's play button in step with
 * download progress. convertData sends TYPE_APP_INFO rows to fillAppInfoItem, which logs an
 * impression and fills the icon, texts and size/popularity line. It also subscribes this adapter
 * to the row package's download events and draws the button from the current progress. onChanged
 * then calls notifyStartBtnChanged, which repaints matching buttons among the visible holders
 * instead of rebinding rows. updateStartBtn is the one place that maps a progress value to button
 * text and style.
 */
package com.meta.xyx.classification.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseRecyclerViewAdapter;
import com.meta.xyx.base.BaseViewHolder;
import com.meta.xyx.classification.adapter.entity.ItemAppClassificationEntity;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.provider.util.UnitUtil;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.download.ApkDownloadHelper;
import com.meta.xyx.utils.download.ApkUtil;

import java.util.List;

public class AppClassificationDetailAdapter extends BaseRecyclerViewAdapter implements Observer<OnPkgProgressEvent> {
    /**
     * View type mapped to the row layout in the constructor; convertData ignores any other type.
     */
    public static final int TYPE_APP_INFO = 1001;

    /**
     * 12dp converted to pixels once and reused as the icon corner radius on every bind.
     */
    private final int mDip12WithPix;

    public AppClassificationDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_APP_INFO, R.layout.item_classification_app_info);
        mDip12WithPix = DisplayUtil.dip2px(12f);
    }

    @Override
    protected void convertData(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_APP_INFO:
                fillAppInfoItem(helper, (ItemAppClassificationEntity) item);
                break;
            default:
                break;
        }
    }

    private void fillAppInfoItem(BaseViewHolder helper, ItemAppClassificationEntity item) {
        // Sent on every bind, so scrolling a row back into view logs it again with its current
        // adapter position.
        Analytics.kind("event_show_app_classification_detail_game_item")
                .put("position", helper.getAdapterPosition())
                .put("gameId", item.getGameId())
                .send();
        ImageView ivIcon = helper.getView(R.id.iv_app_icon);
        GlideApp.with(ivIcon)
                .load(item.getIconUrl())
                .transform(new RoundedCorners(mDip12WithPix))
                .error(R.drawable.app_icon_placeholder)
                .placeholder(R.drawable.app_icon_placeholder)
                .into(ivIcon);
        helper.setText(R.id.tv_app_name, item.getAppName());
        helper.setText(R.id.tv_app_description, item.getAppDescription());

        TextView btnStart = helper.getView(R.id.btn_play_game);

        // Without a lifecycle owner no observer is registered here, so the button shows only the
        // progress read at bind time.
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            ApkDownloadHelper.getInstance().observeDownLoad(item.getPckName(), owner, this);
        }

        int progress = ApkDownloadHelper.getInstance().getProgress(item.getPckName());
        updateStartBtn(btnStart, item.getPckName(), progress);

        // Size and popularity are joined with three spaces, and each part is left out when its
        // value is 0 or less. For example, a positive size with a zero count gives the size text
        // plus trailing spaces, and both zero gives an empty line.
        StringBuilder sb = new StringBuilder();
        long appSize = item.getAppSize();
        if (appSize > 0) {
            String sizeTxt = UnitUtil.convertBit2Txt(appSize);
            sb.append(sizeTxt);
            sb.append("   ");
        }

        long downloadCount = item.getDownloadCount();
        if (downloadCount > 0) {
            String playCount = UnitUtil.convertPeopleUnit(downloadCount);
            sb.append(playCount);
            sb.append("人气");
        }
        String strSizePlayCount = sb.toString();
        helper.setText(R.id.tv_app_size_play_count, strSizePlayCount);

        // Registers these child views so taps on them reach the adapter's child-click listener
        // rather than being consumed by the row.
        helper
                .addOnClickListener(R.id.btn_play_game)
                .addOnClickListener(R.id.tv_app_name)
                .addOnClickListener(R.id.tv_app_description)
                .addOnClickListener(R.id.iv_app_icon)
                .addOnClickListener(R.id.tv_app_size_play_count);
    }

    /**
     * Scans only the holders the LinearLayoutManager reports as visible. Off-screen rows pick up
     * the new progress when they are next bound, since fillAppInfoItem reads it again. The method
     * quietly returns when the data is empty, there is no RecyclerView, or the layout manager is
     * not linear.
     */
    private void notifyStartBtnChanged(String pkgName, int progress) {
        if (!TextUtils.isEmpty(pkgName)) {
            List<MultiItemEntity> myData = getData();
            if (myData.isEmpty()) {
                return;
            }
            if (getRecyclerView() == null) {
                return;
            }
            if (!(getRecyclerView().getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();

            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            // Either position is -1 when nothing is laid out, and then there is nothing to
            // repaint.
            if (lastVisibleItemPosition == -1 || firstVisibleItemPosition == -1) {
                return;
            }

            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForLayoutPosition(i);
                if (viewHolder instanceof BaseViewHolder && viewHolder.getItemViewType() == TYPE_APP_INFO) {
                    BaseViewHolder itemHolder = (BaseViewHolder) viewHolder;
                    int adapterPosition = itemHolder.getAdapterPosition();
                    // Holder positions count header rows, so the header count is subtracted to
                    // index the data. With one header, holder position 3 maps to data index 2.
                    adapterPosition -= getHeaderLayoutCount();
                    if (adapterPosition >= 0 && adapterPosition < myData.size()) {
                        MultiItemEntity item = myData.get(adapterPosition);
                        // Every visible row with the same package is repainted, not just the first
                        // match.
                        if (item instanceof ItemAppClassificationEntity
                                && pkgName.equals(((ItemAppClassificationEntity) item).getPckName())) {
                            updateStartBtn((TextView) itemHolder.getView(R.id.btn_play_game), pkgName, progress);
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress of 100 or more shows the start label in white on yellow. Values from 0 to 99 show a
     * percentage, so 42 gives "42%" in orange. A negative value means no download, and the label
     * then depends on whether ApkUtil treats the package as an outside APK.
     */
    private void updateStartBtn(TextView btnStart, String pkgName, int progress) {
        if (progress >= 100) {
            btnStart.setText("开始玩");
            btnStart.setTextColor(mContext.getResources().getColor(R.color.white));
            btnStart.setBackgroundResource(R.drawable.public_yellow_full_cirle_selector);
        } else if (progress >= 0) {
            btnStart.setText(progress + "%");
            btnStart.setTextColor(mContext.getResources().getColor(R.color.color_FF9500));
            btnStart.setBackgroundResource(R.drawable.many_people_play_undownload_seletor);
        } else {
            btnStart.setText(ApkUtil.isOutsideApk(pkgName) ? "下载" : "加载");
            btnStart.setTextColor(mContext.getResources().getColor(R.color.white));
            btnStart.setBackgroundResource(R.drawable.public_yellow_full_cirle_selector);
        }
    }

    /**
     * 当被观察者数据改变，需要响应变化
     */
    @Override
    public void onChanged(@Nullable OnPkgProgressEvent event) {
        // Events without a package name cannot be matched to a row, so they are dropped.
        if (event == null || TextUtils.isEmpty(event.getPkgName())) {
            return;
        }
        String pkgName = event.getPkgName();
        if (!TextUtils.isEmpty(pkgName)) {
            // Progress is read again from ApkDownloadHelper rather than taken from the event, so
            // the button matches what a fresh bind would show.
            int progress = ApkDownloadHelper.getInstance().getProgress(pkgName);
            notifyStartBtnChanged(pkgName, progress);
        }
    }
}
