/*
 * Adapter for a grid of recently used apps, each shown as a circular icon with a download-progress
 * ring that follows OnPkgProgressEvent broadcasts from EventBus. convert loads the icon, and
 * AppBoxViewHolder.bindItem sets the click handler, restores the last known progress and records
 * the holder's ring in recentProgressMap under its package name. The progress handler later finds
 * the ring through that map and animates it. An optional activity-center header is added lazily,
 * either during binding or when a ShowActivityCenterEvent arrives, and both paths share the same
 * click behaviour. The adapter subscribes to EventBus on construction and unsubscribes on
 * ON_DESTROY.
 */
package com.meta.xyx.newhome.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.event.ShowActivityCenterEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.cpa.CPAContact;
import com.meta.xyx.cpa.bean.CPAListBeanList;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.galgame.GalShanyiActivity;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.newhome.view.CircleProgressView;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ActivityCenterUtil;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.widgets.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedItemUsedAdapter extends BaseQuickAdapter<MetaAppInfo,FeedItemUsedAdapter.AppBoxViewHolder> implements LifecycleObserver {
    /**
     * Maps package name to the ring that last bound that package; recycled holders leave stale
     * entries, so readers must check the ring's tag before trusting an entry.
     */
    private HashMap<String, CircleProgressView> recentProgressMap = new HashMap<>();
    /**
     * Read by each holder's constructor, so it only affects holders created after it is set; it
     * also decides whether icons are downsized in convert.
     */
    private boolean isDistribute = false;
    /**
     * Set true only by the ShowActivityCenterEvent handler, after which convert may re-add the
     * header if it is missing.
     */
    private boolean showPersonalCenter = false;

    public FeedItemUsedAdapter(Context context, int layoutResId, List<MetaAppInfo> data) {
        super(layoutResId, data);
        // Registration needs a matching unregister, which only happens via onDestroy; if the
        // context is not a LifecycleOwner, nothing here calls it.
        EventBus.getDefault().register(this);
        if(context instanceof LifecycleOwner){
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void convert(@NonNull AppBoxViewHolder helper, MetaAppInfo item) {
        final MetaAppInfo info = item;
        // One fixed package gets a bundled icon and opens GalShanyiActivity instead of going
        // through the app click listener.
        if(TextUtils.equals(info.getPackageName(),"com.lzj.shanyi")){
            helper.iconView.setImageDrawable(MyApp.mContext.getResources().getDrawable(R.drawable.ic_used_shanyi));
            ViewHelper.setOnClickListener(helper.itemView, new ViewHelper.ClickListener() {
                @SuppressLint("Range")
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyApp.mContext, GalShanyiActivity.class);
                    // The activity is started from the application context, which requires
                    // NEW_TASK, while the transition still needs the hosting activity, so mContext
                    // must be an Activity here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.alpha_super_quick_in, R.anim.alpha_super_quick_out);
                }

                @Override
                public void onLongClick(View v) {
                }
            });
            // Passing true makes bindItem skip its generic click handler, so the listener set
            // above is not overwritten.
            helper.bindItem(info,true);
        }else {
            if (isDistribute) {
                GlideApp.with(MyApp.mContext).load(info.getIconUrl()).placeholder(R.drawable.app_icon_placeholder).into(helper.iconView);
            } else {
                // Outside distribute mode the decoded bitmap is capped at 196x196 to match the
                // smaller fixed icon size set in the holder.
                GlideApp.with(MyApp.mContext).load(info.getIconUrl()).override(196, 196).placeholder(R.drawable.app_icon_placeholder).into(helper.iconView);
            }
            helper.bindItem(info,false);
        }
        // Progress persisted under the key package name + "download", defaulting to 0.
        int startProgress = SharedPrefUtil.getInt(info.getPackageName() + "download", 0);
        // bindItem has just set the tag to this package name, so this passes whenever the name is
        // non-null; a stored non-zero value then overrides the in-memory progress bindItem chose,
        // e.g. ring at 40 and stored 70 ends at 70.
        if(helper.progressView.getTag() != null && helper.progressView.getTag().toString().equals(info.getPackageName())){
            if(startProgress != 0){
                helper.progressView.setProgress(startProgress);
            }
        }
        // Runs on every bind, but getHeaderLayout()==null means the header is inflated and added
        // at most once while it exists.
        if(showPersonalCenter && ToggleControl.getValue("control_game_library_used_activity_entrance", false) &&
                getHeaderLayout()==null) {
            Analytics.kind("game_library_my_game_activity_center_show").send();
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_view_feed_used_horizontal, null);
            LinearLayout linearLayout = view.findViewById(R.id.rl_header_view);
            addHeaderView(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        }
        if(getHeaderLayout()!=null){
            // The listener is reassigned on every bind; only the last one matters.
            getHeaderLayout().setOnClickListener(view-> {
                Analytics.kind("game_library_my_game_activity_center_click").send();
                ActivityRouter.startActivityCenter((Activity) mContext);
                // On exactly the second counted click the red dot is removed, and the posted event
                // returns to this adapter's own handler with showReddot false, which sets the same
                // background again.
                if(ActivityCenterUtil.addClickTimes() == 2){
                    getHeaderLayout().findViewById(R.id.activity_center_icon).
                            setBackgroundResource(R.drawable.ic_activity_center_without_red_dot);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new ShowActivityCenterEvent(true,false));
                }
            });
        }
    }

    private OnAppClickListener mAppClickListener;

    public void setAppClickListener(OnAppClickListener appClickListener) {
        mAppClickListener = appClickListener;
    }

    /**
     * True while a local game reports LOADING; tapping a local game is blocked while it is set. It
     * is shared across all items, not tracked per package.
     */
    private boolean hasLocalGameDownloading;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        OnPkgProgressEvent.DownloadStatus status = event.getStatus();
        // Only these three statuses move the ring; any other status skips straight to the
        // local-game and CPA checks.
        if (status == OnPkgProgressEvent.DownloadStatus.SUCCESS || status == OnPkgProgressEvent.DownloadStatus.LOADING || status == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            if (this.recentProgressMap != null) {
                CircleProgressView temView = this.recentProgressMap.get(event.getPkgName());
                // The ring's tag must still equal the event's package, because a recycled holder
                // may now show another app while the map still points to it.
                if (temView == null || temView.getTag() == null || !temView.getTag().toString().equals(event.getPkgName())) {
                    //holder未初始化
                } else {
                    int lastProgress = temView.getProgress();
                    if(lastProgress == 100) {
                        // Progress is a fraction scaled to percent, e.g. 0.42 becomes 42; starting
                        // from a full ring the change is applied with zero duration instead of
                        // animating over 800.
                        temView.setProgressInTime(lastProgress, (int) (event.getProgress() * 100f), 0);
                    } else {
                        temView.setProgressInTime(lastProgress, (int) (event.getProgress() * 100f), 800);
                    }
                }
            }
        }
        // getInfo() is dereferenced for every event, so each event must carry an info object.
        if (event.getInfo().isLocalGame()) {
            if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
                hasLocalGameDownloading = false;
                if (mAppClickListener != null) {
                    // A finished local game is handed to the click listener just as if it had been
                    // tapped.
                    mAppClickListener.onAppClick(event.getInfo());
                }
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
                hasLocalGameDownloading = true;
            }else {
                hasLocalGameDownloading = false;
            }
        }
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            String packageName = event.getPkgName();
            Map<String, CPAListBeanList> cpaRunningMap = CPAContact.getCpaRunningMap();
            // A successful download of a package with a running CPA entry is reported once per
            // SUCCESS event with that entry's id.
            if (cpaRunningMap != null && cpaRunningMap.containsKey(packageName)) {
                CPAListBeanList cpaListBeanList = cpaRunningMap.get(packageName);
                AnalyticsHelper.recordCPAEvent("event_cpa_install_success", cpaListBeanList.getCpaId(), cpaListBeanList.getPackageName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowActivityCenterEvent event){
        // Ignored unless the event asks for the icon and the remote toggle is on; otherwise the
        // header is neither added nor updated.
        if(event.getShowIcon() && ToggleControl.getValue("control_game_library_used_activity_entrance", false)) {
            if(getHeaderLayout()==null) {
                Analytics.kind("game_library_my_game_activity_center_show").send();
                View view = LayoutInflater.from(mContext).inflate(R.layout.header_view_feed_used_horizontal, null);
                LinearLayout linearLayout = view.findViewById(R.id.rl_header_view);
                addHeaderView(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                getHeaderLayout().setOnClickListener(v->{
                    Analytics.kind("game_library_my_game_activity_center_click").send();
                    ActivityRouter.startActivityCenter((Activity) mContext);
                    if(ActivityCenterUtil.addClickTimes() == 2){
                        getHeaderLayout().findViewById(R.id.activity_center_icon).
                                setBackgroundResource(R.drawable.ic_activity_center_without_red_dot);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new ShowActivityCenterEvent(true,false));
                    }
                });
                showPersonalCenter = true;
            }
            // Also runs right after the header is created, so an event with showReddot false both
            // adds the header and clears its dot.
            if(getHeaderLayout()!= null && !event.getShowReddot()){
                getHeaderLayout().findViewById(R.id.activity_center_icon).
                        setBackgroundResource(R.drawable.ic_activity_center_without_red_dot);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holder that, outside distribute mode, forces fixed dp sizes so the progress ring sits
     * exactly over the icon.
     */
    class AppBoxViewHolder extends BaseViewHolder {
        CircleImageView iconView;
        CircleProgressView progressView;
        public int color;
        FrameLayout mFLBg;

        AppBoxViewHolder(View view){
            super(view);
            iconView = itemView.findViewById(R.id.item_app_icon);
            progressView = itemView.findViewById(R.id.circle_progress);
            mFLBg = itemView.findViewById(R.id.fl_feed_used_bg);

            if (!isDistribute) {
                // Fixed sizes for the background, icon and progress views outside distribute mode
                ViewGroup.LayoutParams frameLayout = new ViewGroup.LayoutParams(DensityUtil.dip2px(67), DensityUtil.dip2px(58));
                // Errors from setting the background size are printed and ignored, and the holder
                // keeps its layout sizes.
                try {
                    mFLBg.setLayoutParams(frameLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(48), DensityUtil.dip2px(48));
                iconLayoutParams.rightMargin = DensityUtil.dip2px(19);
                iconLayoutParams.topMargin = DensityUtil.dip2px(9);
                if (iconView != null) {
                    iconView.setLayoutParams(iconLayoutParams);
                }
                FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                progressParams.topMargin = DensityUtil.dip2px(9);
                progressParams.rightMargin = DensityUtil.dip2px(19);
                if (progressView != null) {
                    progressView.setLayoutParams(progressParams);
                }
            }
        }
        /**
         * Must run before the ring is read back by the progress handler, since it sets the tag and
         * map entry that handler checks.
         */
        private void bindItem(MetaAppInfo appInfo, boolean isShanyi){
            // Captured before the tag is overwritten, so the code can tell what this same ring
            // showed before this bind.
            Object previousTag = progressView.getTag();
            progressView.setTag(appInfo.getPackageName());
            if(!isShanyi){
                ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
                    @SuppressLint("Range")
                    @Override
                    public void onClick(View v) {
                        // A tap on a local game is dropped, with a toast, while any local game is
                        // still loading.
                        if (appInfo.isLocalGame() && hasLocalGameDownloading) {
                            ToastUtil.show(mContext, "正在搬家...");
                            return;
                        }
                        // The holder's adapter position is sent as a string with the package name.
                        GameAnalyticsUtils.recordGamePageMyGame(appInfo.getPackageName(), getAdapterPosition() + "");
                        if (mAppClickListener != null) {
                            mAppClickListener.onAppClick(appInfo);
                        }
                        if (appInfo.isLocalGame()) {
                            AnalyticsHelper.analyticsCountEvent("event_home_has_move_game");
                        }
                    }

                    @Override
                    public void onLongClick(View v) {

                    }
                });
            }
            CircleProgressView viewProgress = recentProgressMap.get(appInfo.getPackageName());
            // If the map already points to this ring, its old tag decides reuse: rebinding package
            // A to a ring that showed A keeps its progress, while a ring that showed B falls
            // through to 0; if the entry is another ring, that ring's current tag decides.
            Object viewTag = viewProgress == progressView ? previousTag : (viewProgress != null ? viewProgress.getTag() : null);
            int lastTimeProgress = 0;
            if (viewTag != null && viewTag.toString().equals(appInfo.getPackageName())) {
                lastTimeProgress = viewProgress.getProgress();
            }
            // When no in-memory value is usable, or it is 0, the persisted value is used,
            // defaulting to 0.
            if(lastTimeProgress == 0){
                lastTimeProgress = SharedPrefUtil.getInt(appInfo.getPackageName() + "download", 0);
            }
            progressView.setProgress(lastTimeProgress);
            // Replacing the entry points later progress events for this package at this ring.
            recentProgressMap.put(appInfo.getPackageName(), progressView);
        }
    }

    /**
     * Receives taps on normal items and also successful local-game downloads from the progress
     * handler.
     */
    public interface OnAppClickListener {
        void onAppClick(MetaAppInfo info);
    }

    /**
     * Call before the RecyclerView creates holders; holders built earlier keep their sizes.
     */
    public void setDistribute(boolean isDistribute) {
        this.isDistribute = isDistribute;
    }
}
