/*
 * Holds at most one reward video ad from the ad SDK ready for display, and reports its lifecycle
 * to analytics and to one registered callback. loadAd sends an asynchronous request. Its listener
 * stores the delivered ad in mttRewardVideoAd and sets mDidCacheAd once the video is cached, and
 * hasCachedVideo checks both. showRewardVideoAd records the caller's type, shows the stored ad,
 * clears the stored state and starts the next load. The per-ad interaction listener later reads
 * that type to choose which analytics event to record, and debug logs and toasts appear only when
 * LogUtil.isLog() is true.
 */
package com.meta.xyx.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meta.xyx.MyApp;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.ads.tt.TTAdManagerHolder;

/**
 * A singleton, so every field below is shared by all callers of getInstance: a callback or type
 * set by one caller stays in effect for the next.
 */
public class ToutiaoVideoManager {
    private static final String TAG = "ToutiaoVideoManager";
    private static ToutiaoVideoManager instance;
    private TTAdNative mTTAdNative;
    /**
     * Set by the first onDownloadActive and cleared by onIdle, so the active-download message
     * appears once per download run rather than on every progress report.
     */
    private boolean mHasShowDownloadActive = false;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * The ad object can arrive before its video is cached, so readiness needs both this flag and a
     * non-null mttRewardVideoAd.
     */
    private boolean mDidCacheAd = false;
    private RewardVideoCallback mCallback;
    /**
     * Stays 0 until the first show; 1 to 4 select per-type analytics events, and any other value
     * records none.
     */
    private int mCurrentType = 0;

    /**
     * Creates the instance on the first call; the second null check under the class lock keeps two
     * threads that both saw null from each building one.
     */
    public static ToutiaoVideoManager getInstance() {
        if (instance == null) {
            synchronized (ToutiaoVideoManager.class) {
                if (instance == null) {
                    instance = new ToutiaoVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whether a reward video is ready; if not, records a "not ready" event
     * for the given type (1 sign, 2 task, 3 luck red packet, 4 game red packet).
     */
    public boolean hasCachedVideo(int type) {
        boolean hasCachedVideo = hasCachedVideo();
        if (!hasCachedVideo) {
            // A type outside 1 to 4 records nothing, but the readiness result is still returned.
            switch (type) {
                case 1:
                    AnalyticsHelper.recordEvent("event_toutiao_sign_not_ready");
                    break;
                case 2:
                    AnalyticsHelper.recordEvent("event_toutiao_task_not_ready");
                    break;
                case 3:
                    AnalyticsHelper.recordEvent("event_toutiao_luck_redpacket_not_ready");
                    break;
                case 4:
                    AnalyticsHelper.recordEvent("event_toutiao_game_redpacket_not_ready");
                    break;
            }
        }
        return hasCachedVideo;
    }

    /**
     * Both conditions are required: after onRewardVideoAdLoad but before onRewardVideoCached this
     * returns false.
     */
    public boolean hasCachedVideo() {
        if (mttRewardVideoAd != null && mDidCacheAd) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs once, from getInstance, and relies on MyApp.mContext being available at that point; the
     * loader it creates serves every later loadAd call.
     */
    private ToutiaoVideoManager() {
        TTAdManager ttAdManager = TTAdManagerHolder.getInstance(MyApp.mContext);
        TTAdManagerHolder.getInstance(MyApp.mContext)
                .requestPermissionIfNecessary(MyApp.mContext);
        mTTAdNative = ttAdManager.createAdNative(MyApp.mContext);
    }

    public void loadVideoHorizontal() {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "\u6a2a\u5c4f");
        }
        // Passes orientation 2, matching the numbering used by loadAd.
        loadAd("HORIZONTAL_CODE_ID", 2);
    }

    public void loadVideoVertical() {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "\u7ad6\u5c4f");
        }
        // Passes orientation 1; showRewardVideoAd also calls this to fetch the next ad.
        loadAd("VERTICAL_CODE_ID", 1);
    }

    /**
     * The type is stored before showing because the interaction callbacks fire later and read
     * mCurrentType at that time.
     */
    public void showRewardVideoAd(Activity activity,int type) {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "showRewardVideoAd");
            ToastUtil.toastOnUIThread("showRewardVideoAd");
        }
        mCurrentType = type;
        if (mttRewardVideoAd != null) {
            // each ad is shown once; start loading the next one right away
            mttRewardVideoAd.showRewardVideoAd(activity);
            // Clearing the reference and the cached flag before reloading makes hasCachedVideo()
            // return false until the next ad is delivered and its video cached, so the same ad
            // object is never shown twice.
            mttRewardVideoAd = null;
            mDidCacheAd = false;
            // The reload always requests vertical orientation, whichever load produced the ad just
            // shown.
            loadVideoVertical();
        } else {
            // In this branch mCurrentType has already been overwritten, but no ad is shown and no
            // reload is started.
            ToastUtil.toastOnUIThread("\u672a\u77e5\u9519\u8bef mttRewardVideoAd null");
        }
    }

    /**
     * Only one callback is kept; a new one replaces the old, and null is accepted because every
     * use checks for it.
     */
    public void setRewardVideoCallback(RewardVideoCallback callback) {
        this.mCallback = callback;
    }

    // orientation: 1 = vertical, 2 = horizontal
    private void loadAd(String codeId, int orientation) {
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "Orientation" + orientation + "   VERTICAL = 1;HORIZONTAL = 2;");
        }
        // Asks for up to two ads with a 1080x1920 image size and a reward amount of 1000, using
        // the orientation passed in.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("\u91d1\u5e01")
                .setRewardAmount(1000)
                .setOrientation(orientation)
                .build();
        // The request returns at once; the listener methods run later, so callers must poll
        // hasCachedVideo rather than expect an ad right after loadAd.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, message);
                    ToastUtil.toastOnUIThread(message);
                }
                // Only the flag is cleared here; a previously stored ad reference is left as it
                // is, but hasCachedVideo still reports false.
                mDidCacheAd = false;
                AnalyticsHelper.recordEvent("event_toutiao_load_fail");
            }

            @Override
            public void onRewardVideoCached() {
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "rewardVideoAd video cached");
                    ToastUtil.toastOnUIThread("rewardVideoAd video cached");
                }
                // In this class the flag is cleared by onError and when an ad is shown.
                mDidCacheAd = true;
                AnalyticsHelper.recordEvent("event_toutiao_load_success");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (LogUtil.isLog()) {
                    LogUtil.d(TAG, "rewardVideoAd loaded");
                    ToastUtil.toastOnUIThread("rewardVideoAd loaded");
                }

                // Each delivered ad replaces the stored one and gets fresh listeners, which read
                // the shared fields when they fire, not when the ad loads.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "rewardVideoAd show");
                            ToastUtil.toastOnUIThread("rewardVideoAd show");
                        }
                        // The callback is notified before the analytics event, and only if one has
                        // been set.
                        if (mCallback != null) {
                            mCallback.onVideoShow();
                        }
                        // Uses the type stored by the most recent showRewardVideoAd call.
                        switch (mCurrentType){
                            case 1:
                                AnalyticsHelper.recordEvent("event_toutiao_sign_play");
                                break;
                            case 2:
                                AnalyticsHelper.recordEvent("event_toutiao_task_play");
                                break;
                            case 3:
                                AnalyticsHelper.recordEvent("event_toutiao_luck_redpacket_play");
                                break;
                            case 4:
                                AnalyticsHelper.recordEvent("event_toutiao_game_redpacket_play");
                                break;
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "rewardVideoAd bar click");
                            ToastUtil.toastOnUIThread("rewardVideoAd bar click");
                        }
                        // Clicks are counted under the same type as the show.
                        switch (mCurrentType){
                            case 1:
                                AnalyticsHelper.recordEvent("event_toutiao_sign_click_ad");
                                break;
                            case 2:
                                AnalyticsHelper.recordEvent("event_toutiao_task_click_ad");
                                break;
                            case 3:
                                AnalyticsHelper.recordEvent("event_toutiao_luck_redpacket_click_ad");
                                break;
                            case 4:
                                AnalyticsHelper.recordEvent("event_toutiao_game_redpacket_click_ad");
                                break;
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "rewardVideoAd close");
                            ToastUtil.toastOnUIThread("rewardVideoAd close");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "rewardVideoAd complete");
                            ToastUtil.toastOnUIThread("rewardVideoAd complete");
                        }
                        // The caller's onSuccessPlayed depends on playback reaching the end;
                        // onRewardVerify below only logs and never reaches the callback.
                        if (mCallback != null) {
                            mCallback.onSuccessPlayed();
                        }
                        switch (mCurrentType){
                            case 1:
                                AnalyticsHelper.recordEvent("event_toutiao_sign_complete");
                                break;
                            case 2:
                                AnalyticsHelper.recordEvent("event_toutiao_task_complete");
                                break;
                            case 3:
                                AnalyticsHelper.recordEvent("event_toutiao_luck_redpacket_complete");
                                break;
                            case 4:
                                AnalyticsHelper.recordEvent("event_toutiao_game_redpacket_complete");
                                break;
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +" name:" + rewardName);
                            ToastUtil.toastOnUIThread("verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName);
                        }
                    }
                });

                // Download events apply to ads that offer an app download; apart from the
                // once-per-run flag, they only produce debug logs and toasts.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The guard makes repeated progress reports during one download produce a
                        // single message.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            if (LogUtil.isLog()) {
                                LogUtil.d(TAG, "\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6682\u505c");
                                ToastUtil.toastOnUIThread("\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6682\u505c");
                            }
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u7ee7\u7eed");
                            ToastUtil.toastOnUIThread("\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u7ee7\u7eed");
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                            ToastUtil.toastOnUIThread("\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u91cd\u65b0\u4e0b\u8f7d");
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "\u4e0b\u8f7d\u5b8c\u6210");
                            ToastUtil.toastOnUIThread("\u4e0b\u8f7d\u5b8c\u6210");
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6253\u5f00");
                            ToastUtil.toastOnUIThread("\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u4e0b\u8f7d\u533a\u57df\u6253\u5f00");
                        }
                    }
                });
            }
        });
        // Recorded as soon as the request is issued, before its outcome, so it counts failed loads
        // too.
        AnalyticsHelper.recordEvent("event_toutiao_load");
    }
}
