/*
 * Lists the user's games with an icon, a name, play time and open count read from shared
 * preferences, category labels, and an action button whose label reflects download progress. The
 * adapter registers with EventBus when built, and unregisters on ON_DESTROY when the
 * RecyclerView's context is a LifecycleOwner. Each OnPkgProgressEvent causes a partial rebind
 * through notifyItemChanged with a payload, so convertPayloads refreshes only the button from the
 * stored download percentage. Row taps either request an install for native apps or notify the
 * DownListener and open the detail screen. setDownListener must be called before any non-native
 * row is tapped.
 */
package com.meta.xyx.adapter;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classify.GameSort;
import com.meta.xyx.classify.bean.StartItemGameEvent;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.outinstall.AdOutUnInstallView;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AdInstallUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.RoundImageView2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameListAdapter extends BaseQuickAdapter<MetaAppInfo, MyGameListAdapter.GameListHolder>
implements LifecycleObserver{
    private List<MetaAppInfo> data;
    private DownListener mDownListener;
    private String from;

    public MyGameListAdapter(SwipeMenuRecyclerView swipeMenuRecyclerView, int layoutResId, @Nullable List<MetaAppInfo> data, String from) {
        super(layoutResId, data);
        this.data = data;
        this.from = from;
        EventBus.getDefault().register(this);
        if (swipeMenuRecyclerView.getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) swipeMenuRecyclerView.getContext()).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(GameListHolder helper, final MetaAppInfo info) {
        GlideApp.with(mContext)
                .load(info.getIconUrl())
                .override(112, 112)
                .placeholder(R.drawable.app_icon_placeholder)
                .into(helper.icon);
        helper.game_play_name.setText(info.getAppName());

        String pkgName = info.getPackageName();
        // Per-game values are stored under keys made of the package name plus a suffix:
        // "playtime", "success" and "download".
        long playTime = SharedPrefUtil.getLong(pkgName + "playtime", 0);

        String playTimeStr = "0分钟";
        // Worked values: 5,000,000 becomes 5000, then hour 83, which is over 60, giving "1小时".
        // 200,000 becomes 200, then hour 3, giving "3分钟". 30,000 gives "1分钟". Anything at or below
        // 1000 gives "0分钟".
        if (playTime > 1000) {
            long mintue = playTime / 1000;
            if (mintue > 60) {
                long hour = mintue / 60;
                if (hour > 60) {
                    playTimeStr = hour / 60 + "小时";
                } else {
                    playTimeStr = hour + "分钟";
                }
            } else {
                playTimeStr = "1分钟";
            }
        } else {
            playTimeStr = "0分钟";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString timeStr = new SpannableString("玩了" + playTimeStr);
        ForegroundColorSpan timeSpan = new ForegroundColorSpan(Color.parseColor("#FFAE00"));
        // The span starts after the two-character prefix and stops before the two-character unit.
        // For "玩了3分钟" (length 5), it covers index 2 up to 3, which is just "3".
        timeStr.setSpan(timeSpan, 2, timeStr.length() - 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        int playCount = SharedPrefUtil.getInt(pkgName + "success", 0);

        SpannableString playCountStr = new SpannableString("打开" + playCount + "次");
        ForegroundColorSpan playCountSpan = new ForegroundColorSpan(Color.parseColor("#FFAE00"));
        // The span starts after the two-character prefix and stops before the one-character
        // suffix. For "打开12次" (length 5), it covers index 2 up to 4, which is "12".
        playCountStr.setSpan(playCountSpan, 2, playCountStr.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(timeStr)
                .append(" | ")
                .append(playCountStr);
        helper.game_play_time.setText(builder);

        if(!TextUtils.isEmpty(info.getCategoryName())){
            // Comma-separated category names are shown joined by " | ".
            helper.game_label_1.setText(info.getCategoryName().replaceAll(",", " | "));
        } else {
            helper.game_label_1.setText("");
        }

        helper.my_game_item.setOnClickListener(v -> {
            // Whether a game is native is decided from its apkUrl. Native games are logged to
            // analytics and handed to the out-install view; they skip the listener and detail
            // screen below.
            if (AdInstallUtil.isNativeApp(info.apkUrl)){
                AppInfoDataBean appInfoDataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(info);
                Analytics.kind("event_ad_out_install_used_game")
                        .put("pkgName",appInfoDataBean.getPackageName())
                        .send();
                AdOutUnInstallView.requstGameInstall(appInfoDataBean);
            } else {
                // The listener is called without a null check, so a DownListener has to be set
                // before this branch can run.
                mDownListener.downListener(helper.getAdapterPosition());
                try {
                    // A game that is not installed gets its progress set to 1.0. Any failure from
                    // MetaCore is printed and ignored, so navigation continues.
                    if (!MetaCore.isAppInstalled(info.packageName)) {
                        info.setProgress(1.0f);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // A repeat tap within 600 ms exits the lambda here, after the listener and the
                // progress change have already run. The detail screen, the used-app event and the
                // analytics record below are all skipped.
                if (OneClickUtil.checkQuikClickInTime(600)) {
                    return;
                }
                ActivityGotoUtil.gotoDetailActivity(mContext, info);
                EventBus.getDefault().post(new UpdateUsedAppEvent(pkgName));
            }
            try {
                // The adapter position is sent as a string.
                GameAnalyticsUtils.recordMyGame(from, info.getPackageName(), helper.getAdapterPosition() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The button shows a percentage only while the game has never been opened and the stored
        // download value is under 100. For example, 37 gives "37%", and -5 is clamped to "0%";
        // every other case shows "去玩".
        int down = SharedPrefUtil.getInt(pkgName + "download", 0);
        if (info.getOpenCount() == 0L) {
            if (down >= 100) {
                // A color of -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                changeButtonState(helper.game_state, "去玩", -1, R.drawable.public_yellow_full_cirle_selector);
            } else {
                if (down < 0) {
                    down = 0;
                }
                changeButtonState(helper.game_state, down + "%", mContext.getResources().getColor(R.color.color_FF9500), R.drawable.many_people_play_downloading);
            }
        } else {
            changeButtonState(helper.game_state, "去玩", -1, R.drawable.public_yellow_full_cirle_selector);
        }
        if (info.isShowView()) {
            helper.mView.setVisibility(View.VISIBLE);
        } else {
            helper.mView.setVisibility(View.GONE);
        }

        // Installed games are started through a StartItemGameEvent. A game that is not installed,
        // or any failure while checking, opens the detail screen instead.
        helper.game_state.setOnClickListener(v -> {
            try {
                if (MetaCore.isAppInstalled(pkgName)) {
                    EventBus.getDefault().post(new StartItemGameEvent(pkgName, info.getAppName()));
                } else {
                    ActivityGotoUtil.gotoDetailActivity(mContext, info);
                }
            } catch (Throwable throwable) {
                ActivityGotoUtil.gotoDetailActivity(mContext, info);
            }
        });
    }

    @Override
    protected void convertPayloads(@NonNull GameListHolder helper, MetaAppInfo item, @NonNull List<Object> payloads) {
        // The button logic repeats the one in convert. The progress carried in the payload is not
        // read; the percentage comes from shared preferences. Rows without an item or a package
        // name are left unchanged.
        super.convertPayloads(helper, item, payloads);
        if (item == null || TextUtils.isEmpty(item.getPackageName())) {
            return;
        }
        int down = SharedPrefUtil.getInt(item.getPackageName() + "download", 0);
        if (item.getOpenCount() == 0L) {
            if (down >= 100) {
                changeButtonState(helper.game_state, "去玩", -1, R.drawable.public_yellow_full_cirle_selector);
            } else {
                if (down < 0) {
                    down = 0;
                }
                changeButtonState(helper.game_state, down + "%", mContext.getResources().getColor(R.color.color_FF9500), R.drawable.many_people_play_downloading);
            }
        } else {
            changeButtonState(helper.game_state, "去玩", -1, R.drawable.public_yellow_full_cirle_selector);
        }

    }

    public void startDownload(boolean isHome, MetaAppInfo appInfo, int position) {
        try {
            DownloadHelper.getInstance().downloadStart(appInfo, Priority.Download.USER_REQUEST(), isHome, position);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ToastUtil.toastOnUIThread("正在初始化下载资源，请稍后重试");
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so notifyItemChanged can be called
     * directly. Null events, an empty list and an empty package name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        if (event == null)
            return;
        if (getData().size() == 0)
            return;
        if (TextUtils.isEmpty(event.getPkgName()))
            return;
        // A negative result, or a position past the end of the list, means the package has no row
        // here, and no update is sent.
        int postion = GameSort.searchPostionByPackagaName(event.getPkgName(), getData());
        if (postion >= 0 && postion < getData().size()) {
            notifyItemChanged(postion, event.getProgress());
        }
    }


    //    更新按钮的文字、文字颜色和背景
    private void changeButtonState(TextView game_state, String btnText, int txtColor, int drawableId) {
        game_state.setText(btnText);
        game_state.setTextColor(txtColor);
        game_state.setBackgroundResource(drawableId);
    }

    /**
     * Out-of-range positions are ignored. The removal acts on the list given to the constructor
     * and is followed by a full refresh rather than an item-removal animation.
     */
    public void deleteItem(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyDataSetChanged();

    }

    public void setDownListener(DownListener downListener) {
        mDownListener = downListener;
    }

    /**
     * Called with the adapter position of a tapped non-native row before the detail screen opens.
     */
    public interface DownListener {
        void downListener(int postion);
    }

    /**
     * Caches the row's views so convert and convertPayloads can update them without repeated
     * lookups.
     */
    public class GameListHolder extends BaseViewHolder {
        private RoundImageView2 icon;
        private TextView game_play_time;
        private TextView game_play_name;
        private TextView game_label_1;
        private RelativeLayout my_game_item;
        private TextView game_state;
        private View mView;

        public GameListHolder(View view) {
            super(view);
            icon = (RoundImageView2) view.findViewById(R.id.game_icon);
            game_play_time = (TextView) view.findViewById(R.id.game_play_time);
            game_play_name = (TextView) view.findViewById(R.id.game_play_name);
            game_label_1 = (TextView) view.findViewById(R.id.game_label_1);
            my_game_item = (RelativeLayout) view.findViewById(R.id.my_game_item);
            game_state = view.findViewById(R.id.btn_goto_play);
            mView = view.findViewById(R.id.view_show);
        }
    }

}
