/*
 * Binds a list of MetaAppInfo entries to rows that show each app's name, icon, on-disk size,
 * category tags and a usage line built from SharedPrefUtil counters, with a clear button per row.
 * The adapter does no clearing itself: a tap hands the row's MetaAppInfo to the
 * OnItemClickListener set from outside. Rows use MoreListViewHolder, which looks up its views once
 * when created so that convert only fills them. convert and the click handler first let PatchProxy
 * run a replacement from changeQuickRedirect when one is installed.
 */
package com.meta.xyx.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.getui.R;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fake.utils.FileManager;
import fake.utils.VEnvironment;

import java.util.List;

public class ClearStorageAdapter extends BaseQuickAdapter<MetaAppInfo, ClearStorageAdapter.MoreListViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set through setOnItemClickListener before a clear button is tapped, since the click
     * handler calls it without a null check.
     */
    public ClearStorageAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ClearStorageAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void click(MetaAppInfo appInfo);

    }

    private AppInfoDaoUtil mAppInfoDaoUtil;


    public ClearStorageAdapter(int layoutResId, @Nullable List<MetaAppInfo> data) {
        super(layoutResId, data);
        mAppInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
    }

    @Override
    protected void convert(MoreListViewHolder helper, final MetaAppInfo item) {
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 186, new Class[]{MoreListViewHolder.class, MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect, false, 186, new Class[]{MoreListViewHolder.class, MetaAppInfo.class}, Void.TYPE);
            return;
        }
        helper.tvTitle.setText(item.getAppName());
        GlideUtils.getInstance().display(mContext, item.getIconUrl(), helper.iv_app_icon);
        // The size is the total of the app's data directory under VEnvironment, recomputed on
        // every bind.
        long length = FileManager.size(VEnvironment.getDataAppPackageDirectory(item.getPackageName()));
        // Bytes are shown in mebibytes with one decimal place: 5,242,880 bytes gives 5.0m.
        helper.tv_storage.setText(String.format("%.1fm", length / (1024F * 1024F)));
        helper.clear_button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 187, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 187, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // item is the final parameter captured by this anonymous listener, so each button
                // reports its own row's app.
                mOnItemClickListener.click(item);
            }
        });
        if (!TextUtils.isEmpty(item.getCategoryName()))
            helper.game_label_1.setText(item.getCategoryName().replaceAll(",", " | "));
        // Play time and open count come from per-package keys, the package name followed by
        // playtime or success, with 0 when unset.
        long times = SharedPrefUtil.getLong(mContext, item.getPackageName() + "playtime", 0);

        String playTimes;
        // The stored value is treated as milliseconds and reduced by integer division: 7,500,000
        // gives 7,500 s, then 125 min, then 2 hours; 90,000 gives 90 s, then 1 minute; 30,000
        // gives 30 s and the fixed one-minute label; 1,000 or less shows zero minutes.
        if (times > 1000) {
            times /= 1000;
            if (times > 60) {
                times /= 60;
                if (times > 60) {
                    playTimes = times / 60 + "小时";
                } else {
                    playTimes = times + "分钟";
                }
            } else {
                playTimes = "1分钟";
            }
        } else {
            playTimes = "0分钟";
        }
        SpannableStringBuilder ss = new SpannableStringBuilder();
        SpannableString playTimeText = new SpannableString("玩了" + playTimes);
        ForegroundColorSpan playTimeSpan = new ForegroundColorSpan(Color.parseColor("#FFAE00"));
        // The span starts after the two-character prefix and stops before the two-character unit,
        // so only the number is coloured: for a two-hour value it covers just the 2.
        playTimeText.setSpan(playTimeSpan, 2, playTimeText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int openCount = SharedPrefUtil.getInt(mContext, item.getPackageName() + "success", 0);
        SpannableString openCountText = new SpannableString("打开" + openCount + "次");
        ForegroundColorSpan openCountSpan = new ForegroundColorSpan(Color.parseColor("#FFAE00"));
        // Here the trailing unit is one character, so the end is length minus 1; with 12 opens the
        // span covers only the 12.
        openCountText.setSpan(openCountSpan, 2, openCountText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.append(playTimeText).append(" | ").append(openCountText);
        helper.game_play_time.setText(ss);
    }


    /**
     * The title view id is resolved from com.meta.getui.R and every other id from com.meta.xyx.R,
     * so the row layout must use the ids those classes name.
     */
    class MoreListViewHolder extends BaseViewHolder {

        TextView tvTitle;
        TextView tv_app_detail;
        TextView tv_storage;
        CircleImageView iv_app_icon;
        Button clear_button;
        TextView game_label_1;
        TextView game_label_2;
        TextView game_label_3;
        TextView game_play_time;


        public MoreListViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tv_app_detail = view.findViewById(com.meta.xyx.R.id.tv_desc);
            tv_storage = view.findViewById(com.meta.xyx.R.id.tv_storage);
            iv_app_icon = view.findViewById(com.meta.xyx.R.id.iv_app_icon);
            clear_button = view.findViewById(com.meta.xyx.R.id.clear_button);
            game_label_1 = view.findViewById(com.meta.xyx.R.id.game_label_1);
            game_label_2 = view.findViewById(com.meta.xyx.R.id.game_label_2);
            game_label_3 = view.findViewById(com.meta.xyx.R.id.game_label_3);
            game_play_time = view.findViewById(com.meta.xyx.R.id.game_play_time);
        }
    }
}
