/*
 * Binds a vertical list of game rows (icon, title, intro, a size and play-count line, and an
 * action button) and runs a download-then-play flow for each row. The button's state comes from an
 * integer progress stored in SharedPrefUtil under the package name plus "download". setTvGo picks
 * the label and click handler for that state. A start click goes through checkNetwork to
 * startDownload and DownloadHelper, and a play click goes to startGame or the detail page.
 * Progress events from EventBus are mapped back to a row by package name and trigger a payload
 * rebind that reruns only setTvGo; a SUCCESS event launches the game if startDownload ran and no
 * ON_PAUSE has happened since. The fields isStartGame, isOnlyWifi, downloadingPkg and pkgMap are
 * shared by all rows.
 */
package com.meta.xyx.adapter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.call.MetaCore;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.analytics.recommend.RecommendAnalyticsUtil;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleButterKnifeAdapter;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.Leaderboard;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.CommonDialogFragment;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.util.UnitUtil;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.download.ApkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives download progress only when built with a Context that is a LifecycleOwner. startGame
 * casts the same context to Activity, and checkNetwork casts it to FragmentActivity to show its
 * dialog.
 */
public class VerticalGameListAdapter extends SimpleButterKnifeAdapter<DispatcherGameListInfo.GameBean, RecyclerView.ViewHolder> implements LifecycleObserver {

    /**
     * Static hook read by every PatchProxy.isSupport guard below. When a method is routed through
     * it, that method returns right after the dispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package that the last matching progress event reported for a row. A button click on that
     * same package stops its download and clears this field; a click on any other package starts a
     * download.
     */
    private String downloadingPkg = "";
    /**
     * Maps a package name to its row index. getPositionByPkg fills it on the first match, so later
     * events for the same package skip the linear scan.
     */
    private Map<String,Integer> pkgMap = new HashMap<>();

    /**
     * Read only by goDetailActivity, where it chooses between the popular and increase leaderboard
     * event names and recorders; nothing in this class changes it.
     */
    private boolean isFirst = true;
    /**
     * Set by startDownload and cleared on ON_PAUSE or when a SUCCESS event uses it. While it is
     * true, a finished download launches the game without a further click.
     */
    private boolean isStartGame = false;
    /**
     * Set true by saveToRecentAppsSQL and reset to false at the start of every download-button
     * click, before the click checks it; onEvent also writes it to the log.
     */
    private boolean firstInsertApp = false;
    /**
     * Starts true, so a download on mobile data first asks for confirmation. Confirming sets it
     * false for this adapter, and later downloads then start without asking.
     */
    private boolean isOnlyWifi = true;

    /**
     * Lifecycle observation and EventBus registration happen together and only for a
     * LifecycleOwner context, so onDestroy's unregister is always paired with a register. With any
     * other context, onEvent never receives events.
     */
    public VerticalGameListAdapter(Context context, @Nullable List<DispatcherGameListInfo.GameBean> data) {
        super(context, data);
        if (context instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on ON_DESTROY and releases the EventBus registration made in the constructor, so the
     * bus stops delivering events to this adapter once its owner is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 233, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 233, null, Void.TYPE);
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaving the screen cancels the auto-launch, so a download that finishes after ON_PAUSE does
     * not start the game.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        isStartGame = false;
    }

    @Override
    public int getItemResource(int i) {
        return R.layout.adapter_game_item;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolderInstance(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * Row 0 reports type 0 and every other row type 1, but getViewHolderInstance and
     * getItemResource ignore the type, so all rows share one layout and ViewHolder class.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Full bind for one row: setGameView fills the views, then a feed_item_show event is sent with
     * the position and the request id stored under "reqid_game_list_location_2".
     */
    @Override
    protected void onBindHolder(RecyclerView.ViewHolder baseViewHolder, int position, DispatcherGameListInfo.GameBean item) {
        if (PatchProxy.isSupport(new Object[]{baseViewHolder, new Integer(position), item}, this, changeQuickRedirect, false, 234, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, DispatcherGameListInfo.GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{baseViewHolder, new Integer(position), item}, this, changeQuickRedirect, false, 234, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, DispatcherGameListInfo.GameBean.class}, Void.TYPE);
            return;
        }
        if (baseViewHolder instanceof ViewHolder) {
            setGameView((ViewHolder) baseViewHolder, position, item);
            String gameRequestID = SharedPrefUtil.getString("reqid_game_list_location_2");
            // A null item gets no show event; setGameView has already returned early for it and
            // left the holder as it was.
            if (item != null) {
                Analytics.kind("feed_item_show")
                        .put("position", position)
                        .put("page", "my_wallet")
                        .put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0))
                        .put("gameId", item.getId())
                        .put("packageName ", item.getPackageName())
                        .put("reqId ", gameRequestID)
                        .send();
            }
        }
    }


    /**
     * Fills the static parts of a row, installs the row click, and hands the action button to
     * setTvGo. For a null item it returns at once, so a recycled holder keeps its previous
     * content.
     */
    private void setGameView(ViewHolder holder, int position, DispatcherGameListInfo.GameBean item) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), item}, this, changeQuickRedirect, false, 235, new Class[]{ViewHolder.class, Integer.TYPE, DispatcherGameListInfo.GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), item}, this, changeQuickRedirect, false, 235, new Class[]{ViewHolder.class, Integer.TYPE, DispatcherGameListInfo.GameBean.class}, Void.TYPE);
            return;
        }
        if (item == null) {
            return;
        }
        String imageUrl = item != null ? item.getIconUrl() : "";
        String title = item != null ? item.getDisplayName() : "";
        // 游戏logo
        GlideApp.with(holder.iv).load(imageUrl).transform(new RoundedCorners(DisplayUtil.dip2px(14))).into(holder.iv);
        // 名字
        holder.tvTitle.setText(title);
        // 简介
        holder.tvIntro.setText(item.getBriefIntro());
        holder.tvIntro.setVisibility(View.VISIBLE);
        // tags
        holder.rvTags.setVisibility(View.GONE);
        // The converted size is shown with one decimal. For example, if converBitToMB returns
        // 12.345, this builds "12.3M | ".
        String des = String.format("%.1f",UnitUtil.converBitToMB(item.getFileSize())) + "M | ";
        // 人玩过
        des += String.format("%.1f",item.getAppDownCount()/10000f)+"W 人玩过";
        holder.tvDes.setText(des);

        // Row click opens the detail page with a MetaAppInfo holding only the CDN url, id and
        // package. It then logs feed_item_click and a recommendation click using the same request
        // id and position.
        holder.itemView.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{item, new Integer(position), v}, this, changeQuickRedirect, false, 254, new Class[]{DispatcherGameListInfo.GameBean.class, Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{item, new Integer(position), v}, this, changeQuickRedirect, false, 254, new Class[]{DispatcherGameListInfo.GameBean.class, Integer.TYPE, View.class}, Void.TYPE);
                return;
            }
            MetaAppInfo metaAppInfo = new MetaAppInfo();
            metaAppInfo.setCdnUrl(item.getCdnUrl());
            metaAppInfo.setGid(item.getId());

            metaAppInfo.packageName = item.getPackageName();
            ActivityGotoUtil.gotoDetailActivity(context, metaAppInfo, false, false);

            String gameRequestID = SharedPrefUtil.getString("reqid_game_list_location_2");
            Analytics.kind("feed_item_click")
                    .put("position", position)
                    .put("page", "my_wallet")
                    .put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0))
                    .put("gameId", item.getId())
                    .put("packageName ", item.getPackageName())
                    .put("reqId ", gameRequestID)
                    .send();

            RecommendAnalyticsUtil.recordClickedGame(ToggleControl.getValue("control_new_fenfa_recommend_show", 0), gameRequestID,
                    item.getId(),item.getPackageName(), "my_wallet", position);
        });
        setTvGo(holder, item,position);
    }

    /**
     * Builds a full MetaAppInfo from the item for the download and play paths, then chooses the
     * button label and click handler from the stored progress.
     */
    private void setTvGo(ViewHolder holder, DispatcherGameListInfo.GameBean item,int position) {
        if (PatchProxy.isSupport(new Object[]{holder, item,new Integer(position)}, this, changeQuickRedirect, false, 236, new Class[]{ViewHolder.class, DispatcherGameListInfo.GameBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, item,new Integer(position)}, this, changeQuickRedirect, false, 236, new Class[]{ViewHolder.class, DispatcherGameListInfo.GameBean.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String pkg = item != null ? item.getPackageName() : "";
        MetaAppInfo info = new MetaAppInfo();
        info.name = item.getDisplayName();
        info.setCdnUrl(item.getCdnUrl());
        info.packageName = pkg;
        info.setGid(item.getId());
        info.apkSize = item.getFileSize();
        info.iconUrl = item.getIconUrl();
        info.description = item.getBriefIntro();
        // Progress is read with a default of -1, meaning nothing is stored. For example, -1 shows
        // an idle label, 45 shows "45%" in color_FF9500, and 100 shows "开始玩".
        int progress = SharedPrefUtil.getInt(pkg + "download", -1);
        if (progress == -1) {
            // 加载
            changeButtonState(holder.tvGo,ApkUtil.isOutsideApk(info.getPackageName()) ? "下载" : "加载", -1, R.drawable.public_yellow_full_cirle_selector);
        } else if (progress < 100) {
            changeButtonState(holder.tvGo, progress + "%", context.getResources().getColor(R.color.color_FF9500), R.drawable.many_people_play_undownload_seletor);
        } else {
            changeButtonState(holder.tvGo, "开始玩", -1, R.drawable.public_yellow_full_cirle_selector);
        }
        // Any value below 100, including -1, gets the start/stop handler. 100 or more gets the
        // play handler.
        if(progress<100){
            setDownloading(holder,position,pkg,info,progress);
        }else {
            setDownloaded(holder,position,pkg,info);
        }
    }

    /**
     * Delivered on the main thread for each progress event. It updates only the row whose package
     * matches, and only after a package has been stored under "download_app_from_detail".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent pkgProgressEvent) {
        if (PatchProxy.isSupport(new Object[]{pkgProgressEvent}, this, changeQuickRedirect, false, 237, new Class[]{OnPkgProgressEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pkgProgressEvent}, this, changeQuickRedirect, false, 237, new Class[]{OnPkgProgressEvent.class}, Void.TYPE);
            return;
        }
        if (LogUtil.isLog()) {
            LogUtil.s("PLJ：HOT progressVal:" + pkgProgressEvent.getProgress()
                    + "\t appName=" + pkgProgressEvent.getInfo().getAppName()
                    + "\t pos:" + pkgProgressEvent.getPos());
        }
        // An empty list has no row to update.
        if (pkgProgressEvent == null || data.size() == 0) {
            return;
        }

        // Returns 0 when no row has this package, so the package comparison below also filters out
        // those unmatched events.
        int position = getPositionByPkg(pkgProgressEvent);

        // Events are ignored while "download_app_from_detail" is empty. startDownload stores the
        // package there when a download begins.
        if(TextUtils.isEmpty(SharedPrefUtil.getString(context, "download_app_from_detail", ""))){
            return;
        }

        if (position >= data.size()) {
            return;
        }
        if (data.get(position) == null) {
            return;
        }
        if (pkgProgressEvent.getPkgName().equals(data.get(position).getPackageName())) {

            // Recording the package lets the next button click on this row stop the download
            // instead of starting one.
            downloadingPkg = pkgProgressEvent.getPkgName();
            // Read here only for the log line. The rebind reads progress again in setTvGo.
            int downloadPercent = SharedPrefUtil.getInt(context, pkgProgressEvent.getPkgName() + "download", 0);
            if (LogUtil.isLog() && downloadPercent >= 1) {
                LogUtil.d("PLJ", "downloadPercent" + downloadPercent + "\t firstInsertApp:" + firstInsertApp);
            }

            if (position < data.size()) {
                // A non-null payload sends the rebind to the payload branch of onBindViewHolder,
                // which reruns only setTvGo. The icon and text are not reloaded on each progress
                // tick.
                notifyItemRangeChanged(position, 1, data.get(position));
            }

            // The flag is cleared before launching, so repeated SUCCESS events launch the game
            // only once.
            if (pkgProgressEvent.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS && isStartGame) {
                isStartGame = false;
                startGame(context, pkgProgressEvent.getPkgName(), position);
            }
        }
    }


    /**
     * Finds the row index for the event's package by scanning data in order and caching the first
     * match in pkgMap. Null rows are skipped.
     */
    private int getPositionByPkg(OnPkgProgressEvent pkgProgressEvent) {
        if (PatchProxy.isSupport(new Object[]{pkgProgressEvent}, this, changeQuickRedirect, false, 238, new Class[]{OnPkgProgressEvent.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{pkgProgressEvent}, this, changeQuickRedirect, false, 238, new Class[]{OnPkgProgressEvent.class}, Integer.TYPE);
        }
        String pkg = pkgProgressEvent.getPkgName();
        if(pkgMap.containsKey(pkg)){
            return pkgMap.get(pkg);
        }
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i) == null){
                continue;
            }
            if(pkg.equals(data.get(i).getPackageName())){
                pkgMap.put(pkg,i);
                return i;
            }
        }
        // With no matching row the result falls back to row 0.
        return 0;
    }


    /**
     * An empty payload list means a full bind through the superclass. Any payload, such as those
     * sent by onEvent and startDownload, refreshes only the action button. The cast relies on
     * getViewHolderInstance creating every holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position), payloads}, this, changeQuickRedirect, false, 239, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{viewHolder, new Integer(position), payloads}, this, changeQuickRedirect, false, 239, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            // 更新下载
            setTvGo((ViewHolder) viewHolder, data.get(position),position);
        }
    }

    /**
     * Marks the home red point under "new_home_red_point" and updates the app's install time
     * through AppInfoDaoUtil. It is called from the task handed to AsyncTaskP.executeParallel.
     */
    private void saveToRecentAppsSQL(MetaAppInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 240, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 240, new Class[]{MetaAppInfo.class}, Void.TYPE);
            return;
        }
        firstInsertApp = true;
        SharedPrefUtil.saveInt(context, "new_home_red_point", 1);
        AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(context);
        appInfoDaoUtil.updateInstallTime(info);
    }

    /**
     * Installs the play handler for a row whose stored progress has reached 100.
     */
    private void setDownloaded(ViewHolder holder, int position,String pkg, MetaAppInfo info) {
        if (PatchProxy.isSupport(new Object[]{holder,new Integer(position),pkg, info}, this, changeQuickRedirect, false, 241, new Class[]{ViewHolder.class, Integer.TYPE,String.class, MetaAppInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder,new Integer(position), pkg,info}, this, changeQuickRedirect, false, 241, new Class[]{ViewHolder.class, Integer.TYPE,String.class, MetaAppInfo.class}, Void.TYPE);
            return;
        }
        holder.tvGo.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{pkg,new Integer(position), info, v}, this, changeQuickRedirect, false, 253, new Class[]{String.class,Integer.TYPE, MetaAppInfo.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{pkg,new Integer(position),info, v}, this, changeQuickRedirect, false, 253, new Class[]{String.class,Integer.TYPE, MetaAppInfo.class, View.class}, Void.TYPE);
                return;
            }
            try {
                // An installed app is launched through startGame, and otherwise the detail page
                // opens. Any Throwable from the check or the navigation is printed and swallowed,
                // so the click cannot crash the list.
                if (MetaCore.isAppInstalled(pkg)) {
                    startGame(context, pkg,position);
                } else {
                    ActivityGotoUtil.gotoDetailActivity(context, info,position);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Launches pkg after the storage and phone-state permission check passes. The context must be
     * an Activity because of the casts.
     */
    private void startGame(Context context, String pkg,int position) {
        if (PatchProxy.isSupport(new Object[]{context, pkg,new Integer(position)}, this, changeQuickRedirect, false, 242, new Class[]{Context.class, String.class,Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, pkg,new Integer(position)}, this, changeQuickRedirect, false, 242, new Class[]{Context.class, String.class,Integer.TYPE}, Void.TYPE);
            return;
        }

        MetaPermission.checkStorageAndPhoneState((Activity) context, "为了程序的正常运行", () -> {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), pkg, context}, this, changeQuickRedirect, false, 252, new Class[]{Integer.TYPE, String.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(position), pkg, context}, this, changeQuickRedirect, false, 252, new Class[]{Integer.TYPE, String.class, Context.class}, Void.TYPE);
                return;
            }
            // The play event is sent only while position is still inside data, so a list that has
            // shrunk still launches the game but skips the event.
            if(data!= null&&data.size()>position){
                String gameRequestID = SharedPrefUtil.getString("reqid_game_list_location_2");
                Analytics.kind("event_click_recommend_feed_game_play")
                        .put("position", position)
                        .put("page", "my_wallet")
                        .put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0))
                        .put("gameId", data.get(position).getId())
                        .put("packageName ", pkg)
                        .put("reqId ", gameRequestID)
                        .send();

                RecommendAnalyticsUtil.recordClickedGame(ToggleControl.getValue("control_new_fenfa_recommend_show", 0), gameRequestID,
                        data.get(position).getId(),pkg, "my_wallet", position);
            }
            MActivityManagerHelper.startActivity(pkg, (Activity) context);
        });

    }

    /**
     * Starts the download straight away unless the active network is connected mobile data and
     * isOnlyWifi is still true. In that case a dialog asks first.
     */
    private void checkNetwork(ViewHolder holder, int position, String pkg, MetaAppInfo info, int progress) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress)}, this, changeQuickRedirect, false, 243, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress)}, this, changeQuickRedirect, false, 243, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the network type cannot be checked, so the download starts
        // at once.
        if (connectivityManager == null) {
            startDownload(holder, position, pkg, info, progress);
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // Wi-Fi, no active network, a disconnected network, or an earlier confirmation all go
            // straight to startDownload.
            if (isOnlyWifi && networkInfo != null &&
                    networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                CommonDialogFragment.newInstance()
                        .setTitle("233提示")
                        .setMsg("当前为非WiFi环境，是否使用流量加载")
                        .setOnButtonClicked((dialog, cancel) -> {
                            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress), dialog, new Boolean(cancel)}, this, changeQuickRedirect, false, 251, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE, DialogFragment.class, Boolean.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress), dialog, new Boolean(cancel)}, this, changeQuickRedirect, false, 251, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE, DialogFragment.class, Boolean.TYPE}, Void.TYPE);
                                return;
                            }
                            // A cancel click does nothing here, so isOnlyWifi stays true and the
                            // next attempt asks again.
                            if (!cancel) {
                                isOnlyWifi = false;
                                startDownload(holder, position, pkg, info, progress);
                                dialog.dismiss();
                            }
                        }).show((FragmentActivity) context);
            } else {
                startDownload(holder, position, pkg, info, progress);
            }
        }
    }

    /**
     * Steps run in this order: enable auto-launch, reset the "success" flag, seed progress, set
     * "down_in_click", store the package that onEvent requires, start DownloadHelper, then refresh
     * the button.
     */
    private void startDownload(ViewHolder holder, int position, String pkg, MetaAppInfo info, int progress) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress)}, this, changeQuickRedirect, false, 244, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress)}, this, changeQuickRedirect, false, 244, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        isStartGame = true;
        SharedPrefUtil.saveInt(MyApp.mContext, pkg + "success", 0);
        // Progress is seeded to 0 only from -1, so the button leaves its idle label at once. A
        // resumed download at, say, 45 keeps 45.
        if (progress == -1) {
            SharedPrefUtil.saveInt(context, pkg + "download", 0);
        }
        SharedPrefUtil.saveBoolean(context, "down_in_click", true);
        SharedPrefUtil.saveString(MyApp.mContext, "download_app_from_detail", pkg);

        DownloadHelper.startDownload(true, info,position);

        // The button view is passed as the payload; any non-null payload takes the setTvGo path in
        // onBindViewHolder.
        notifyItemRangeChanged(position, 1, holder.tvGo);
    }

    /**
     * Installs the start/stop handler for a row that is idle or part-way through a download. Each
     * click also logs the play event.
     */
    private void setDownloading(ViewHolder holder, int position,String pkg, MetaAppInfo info, int progress) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress)}, this, changeQuickRedirect, false, 245, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), pkg, info, new Integer(progress)}, this, changeQuickRedirect, false, 245, new Class[]{ViewHolder.class, Integer.TYPE, String.class, MetaAppInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        holder.tvGo.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{pkg, info, holder, new Integer(position), new Integer(progress), v}, this, changeQuickRedirect, false, 249, new Class[]{String.class, MetaAppInfo.class, ViewHolder.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{pkg, info, holder, new Integer(position), new Integer(progress), v}, this, changeQuickRedirect, false, 249, new Class[]{String.class, MetaAppInfo.class, ViewHolder.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
                return;
            }
            firstInsertApp = false;
            try {
                // 开始下载
                if (TextUtils.equals(pkg, downloadingPkg)) {
                    //正在下载，停止下载
                    downloadingPkg = "";
                    DownloadHelper.getInstance().downloadStop(info);
                } else {
                    //空闲

                    if (!firstInsertApp) {
                        //更新最近使用推荐栏目游戏列表
                        EventBus.getDefault().post(new UpdateUsedAppEvent(pkg));
                        // The recent-apps update and the database write are handed to
                        // AsyncTaskP.executeParallel instead of running inline in the click.
                        AsyncTaskP.executeParallel(() -> {
                            if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 250, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 250, new Class[]{MetaAppInfo.class}, Void.TYPE);
                                return;
                            }
                            saveToRecentAppsSQL(info);
                        });
                    }
                    // The start goes through checkNetwork, so the mobile-data prompt can come
                    // before startDownload.
                    checkNetwork(holder, position, pkg, info, progress);
                }
            } catch (Exception e) {
                // Exceptions from stopping or starting are printed; the toast appears only when
                // logging is on.
                e.printStackTrace();
                if (LogUtil.isLog()) {
                    ToastUtil.showToast("后台返回数据异常，不能正常下载");
                }
            }

            // This event is sent after the try block for both stop and start clicks, even when the
            // try block threw.
            String gameRequestID = SharedPrefUtil.getString("reqid_game_list_location_2");
            Analytics.kind("event_click_recommend_feed_game_play")
                    .put("position", position)
                    .put("page", "my_wallet")
                    .put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0))
                    .put("gameId", data.get(position).getId())
                    .put("packageName ", pkg)
                    .put("reqId ", gameRequestID)
                    .send();
        });
    }

    /**
     * ButterKnife binds all six views by id when the holder is created; the title id comes from
     * com.meta.getui.R.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(com.meta.getui.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.rv_tags)
        RecyclerView rvTags;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_go)
        TextView tvGo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 修改下载按钮状态
     */
    private void changeButtonState(TextView tvGO, String goDesc, int textColor, int selectorId) {
        // Sets the label, passes textColor straight to setTextColor as a color int, and sets the
        // background selector. Callers pass -1 for the idle and play states and the resolved
        // color_FF9500 while downloading.
        if (PatchProxy.isSupport(new Object[]{tvGO, goDesc, new Integer(textColor), new Integer(selectorId)}, this, changeQuickRedirect, false, 246, new Class[]{TextView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tvGO, goDesc, new Integer(textColor), new Integer(selectorId)}, this, changeQuickRedirect, false, 246, new Class[]{TextView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        tvGO.setText(goDesc);
        tvGO.setTextColor(textColor);
        tvGO.setBackgroundResource(selectorId);
    }


    /**
     * Opens the leaderboard detail page for dataBean after the permission check. Quick repeat taps
     * are rejected, and the events logged depend on isFirst.
     */
    private void goDetailActivity(int index, Leaderboard.DataBean dataBean, View view) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), dataBean, view}, this, changeQuickRedirect, false, 247, new Class[]{Integer.TYPE, Leaderboard.DataBean.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(index), dataBean, view}, this, changeQuickRedirect, false, 247, new Class[]{Integer.TYPE, Leaderboard.DataBean.class, View.class}, Void.TYPE);
            return;
        }
        MetaPermission.checkStorageAndPhoneState((Activity) context, "为了程序的正常运行", () -> {
            if (PatchProxy.isSupport(new Object[]{view, dataBean, new Integer(index)}, this, changeQuickRedirect, false, 248, new Class[]{View.class, Leaderboard.DataBean.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view, dataBean, new Integer(index)}, this, changeQuickRedirect, false, 248, new Class[]{View.class, Leaderboard.DataBean.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            try {
                // A quick repeat tap on the same view id shows a toast and stops before any
                // navigation.
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                    return;
                }
                ActivityGotoUtil.gotoDetailActivity(context, dataBean.getMetaAppInfo(isFirst), index);

                AnalyticsHelper.recordLeaderboard(isFirst ? "event_leaderboard_popular_detail_click"
                        : "event_leaderboard_increase_detail_click", index);

                if(isFirst){
                    // The recorded index is one less than index, passed as a string. For example,
                    // index 1 is recorded as "0".
                    GameAnalyticsUtils.recordPopularMyGame(dataBean.getGameItem().getPackageName(),(index-1)+"");
                }else {
                    GameAnalyticsUtils.recordIncreaseMyGame(dataBean.getGameItem().getPackageName(),(index-1)+"");
                }
            } catch (Exception e) {
                if (LogUtil.isLog()) {
                    ToastUtil.showToast("后台返回数据异常，不能进入详情");
                }
            }
        });
    }

}
