/*
 * Wraps a rewarded-video SDK in a process-wide singleton. loadVideoAd creates and loads a
 * RewardVideoAd for the unit AdManager picks, showVideoAd plays it, and showVideoAdForGame chains
 * the two when nothing is ready. One shared listener turns SDK events into RewardVideoCallback,
 * GameAdCallback and VideoLoadCallback calls and analytics events. Two counters, mLoadIndex and
 * mLoadCallbackIndex, pair each load with at most one reported outcome, whether it comes from the
 * SDK or from a two-minute timeout check. A failed ad is reloaded several times before its unit is
 * handed back to AdManager.adLoadFailed.
 */
package com.meta.xyx.ads;

import android.app.Activity;
import android.util.SparseArray;

import com.baidu.mobad.video.XAdManager;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.meta.xyx.MyApp;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaThreadHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class BaiduManager {

    private static final String TAG = "BaiduManager";
    private boolean hasInited;
    /**
     * One listener instance serves every RewardVideoAd this class creates, so its activity is
     * refreshed on each load and show.
     */
    private VideoAdListenerImpl mVideoAdListener;

    /**
     * Replaced on every load and null until the first loadVideoAd; showVideoAd calls show on it
     * directly.
     */
    private RewardVideoAd mRewardVideoAd;

    private RewardVideoCallback mCallback;
    private GameAdCallback mGameCallback;
    private VideoLoadCallback mLoadCallback;
    /**
     * Number of loads whose outcome has been reported, kept no larger than mLoadIndex so each load
     * yields at most one success, failure or timeout event. Example: after one load mLoadIndex is
     * 1 and this is 0; a download success raises it to 1, and the timeout check then sees 1 < 1 as
     * false and does nothing.
     */
    private int mLoadCallbackIndex;
    /**
     * Counts loadVideoAd calls, including reloads started by onAdFailed, and is the key into
     * unitIdMap.
     */
    private int mLoadIndex;
    /**
     * Maps a load's index to the unit it requested, so a failure claimed for that index can name
     * its unit.
     */
    private SparseArray<String> unitIdMap = new SparseArray<>();
    /**
     * Units in most-recent-first order, each held once: loadVideoAd removes the unit before
     * putting it at the front.
     */
    private List<String> unitIdList = new ArrayList<>();


    private static class SingletonHolder {
        private static BaiduManager instance = new BaiduManager();
    }

    private BaiduManager() {
        mVideoAdListener = new VideoAdListenerImpl();
    }

    public static BaiduManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Repeat calls do nothing, and loadVideoAd calls this first so callers need not.
     */
    public void initBaidu() {
        if (!hasInited) {
            //百度初始化代码
            XAdManager.getInstance(MyApp.getApp()).setAppSid("YOUR_BAIDU_APP_SID");
            hasInited = true;

            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "initBaidu called");
            }
        }

    }

    /**
     * Starts a load and arms a main-thread check 2 × 60 × 1000 = 120000 ms later. A null callback
     * leaves any earlier load callback in place, which lets reloads still complete the original
     * request.
     */
    public void loadVideoAd(Activity activity, VideoLoadCallback callback) {
        String unitId = AdManager.getInstance().getVideoUnit();
        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "loadVideoAd", unitId);
        }
        initBaidu();
        // The index is raised before the map entry is written, so the key equals the value
        // mLoadCallbackIndex reaches when this load is resolved in order.
        mLoadIndex++;
        unitIdList.remove(unitId);
        unitIdList.add(0, unitId);
        unitIdMap.put(mLoadIndex, unitId);
        if (callback != null) {
            setGameLoadCallback(callback);
        }
        // A fresh RewardVideoAd replaces the previous one, so isVideoReady and showVideoAd refer
        // to the latest load.
        mRewardVideoAd = new RewardVideoAd(activity, unitId, mVideoAdListener);
        mVideoAdListener.setActivity(activity);
        mRewardVideoAd.load();// 加载视频广告
        AnalyticsHelper.recordAdEvent("event_total_video_load", "baidu");

        // The delayed check is bound to the activity's lifecycle only when the activity implements
        // LifecycleProvider; otherwise null is passed.
        LifecycleProvider lifecycleProvider = null;
        if (activity instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) activity;
        }

        // Captured so the timeout reports the unit this load asked for, whatever later loads
        // request.
        final String loadUnit = unitId;
        MetaThreadHelper.postDelayMainThread(lifecycleProvider, 2 * 60 * 1000L, () -> {
            // Acts only if some load is still unreported: it claims the next index, then reports
            // success if an ad is ready by now, or a timeout failure otherwise.
            if (mLoadCallbackIndex < mLoadIndex) {
                mLoadCallbackIndex++;
                // In this mode the result goes to the activity now in front, not the one captured
                // at load time; with no such activity only an analytics event is recorded.
                if (AdManager.getInstance().isTryFixAdMemoryLeak()) {
                    Activity currentActivity = ActivityCollector.getInstance().currentActivity();
                    if (currentActivity != null) {
                        if (isVideoReady()) {
                            if (LogUtil.isLog()) {
                                LogUtil.d(TAG, "baidu load success: in 2min");
                            }
                            if (mLoadCallback != null) {
                                mLoadCallback.loadCompleted();
                                mLoadCallback = null;
                            }
                            AnalyticsHelper.recordAdEvent("event_total_video_load_success", "baidu");
                        } else {
                            if (LogUtil.isLog()) {
                                LogUtil.d(TAG, "baidu load fail: timeout");
                            }
                            AnalyticsHelper.recordAdEvent("event_total_video_load_timeout", "baidu");

                            AdManager.getInstance().adLoadFailed(currentActivity, loadUnit);
                        }
                    } else {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "baidu load check in 2min: current activity is null");
                        }
                        AnalyticsHelper.recordAdEvent("event_total_video_load_check_activity_null", "baidu");
                    }
                } else {
                    if (isVideoReady()) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "baidu load success: in 2min");
                        }
                        if (mLoadCallback != null) {
                            mLoadCallback.loadCompleted();
                            mLoadCallback = null;
                        }
                        AnalyticsHelper.recordAdEvent("event_total_video_load_success", "baidu");
                    } else {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "baidu load fail: timeout");
                        }
                        AnalyticsHelper.recordAdEvent("event_total_video_load_timeout", "baidu");

                        // Uses the activity captured when the load started.
                        AdManager.getInstance().adLoadFailed(activity, loadUnit);
                    }
                }
            }
        });
    }

    public boolean isVideoReady() {
        return mRewardVideoAd != null && mRewardVideoAd.isReady();
    }

    /**
     * Needs an earlier loadVideoAd, because show is called on mRewardVideoAd without a null check.
     */
    public void showVideoAd(Activity activity, RewardVideoCallback callback) {
        mCallback = callback;
        mVideoAdListener.setActivity(activity);
        mRewardVideoAd.show();
    }

    private void setGameAdCallback(GameAdCallback callback) {
        mGameCallback = callback;
    }

    private void setGameLoadCallback(VideoLoadCallback callback) {
        mLoadCallback = callback;
    }

    /**
     * Shows at once when an ad is ready. Otherwise it loads with a callback that shows once
     * loadCompleted fires, which happens on download success or in the timeout check.
     */
    public void showVideoAdForGame(Activity activity, GameAdCallback callback) {
        setGameAdCallback(callback);
        if (isVideoReady()) {
            showVideoAd(activity, null);
        } else {
            loadVideoAd(activity, () -> showVideoAd(activity, null));
        }
    }

    /**
     * Clears the load and game callbacks but leaves mCallback.
     */
    public void resetGameCallback() {
        mLoadCallback = null;
        mGameCallback = null;
    }

    /**
     * Forwards to the current ad; before the first load there is nothing to pause or resume.
     */
    public void onPause() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.pause();
        }
    }

    public void onResume() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.resume();
        }
    }

    /**
     * mActivity is the activity from the last load or show, and it is the one used for
     * recordPlayed and adLoadFailed.
     */
    private class VideoAdListenerImpl implements RewardVideoAd.RewardVideoAdListener {

        private Activity mActivity;
        /**
         * Consecutive onAdFailed reloads; reset by a download success or after giving up.
         */
        private int retry;

        public void setActivity(Activity activity) {
            mActivity = activity;
        }

        public Activity getActivity() {
            return mActivity;
        }

        @Override
        public void onAdShow() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onAdShow");
            }
            AnalyticsHelper.recordAdEvent("event_total_video_play_success", "baidu");
            // Only one of the two show callbacks fires, and the game callback wins.
            if (mGameCallback != null) {
                mGameCallback.onShow();
            } else if (mCallback != null) {
                mCallback.onVideoShow();
            }
        }

        @Override
        public void onAdClick() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onAdClick");
            }
            InterfaceDataManager.addUserStatistic(1005);
            AnalyticsHelper.recordAdEvent("event_total_video_click_ad", "baidu");

            // Unlike show and close, a click is passed to both callbacks.
            if (mGameCallback != null) {
                mGameCallback.onAdClick();
            }
            if (mCallback != null) {
                mCallback.onAdClick();
            }
        }

        @Override
        public void onAdClose(float playScale) {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onAdClose: " + playScale);
            }
            AnalyticsHelper.recordAdEvent("event_total_video_play_complete", "baidu");

            // playScale is only logged; every close is recorded as a play.
            AdConfigManager.getInstance().recordPlayed(mActivity);

            // Callbacks are cleared after closing, so a later close event cannot notify them a
            // second time.
            if (mGameCallback != null) {
                mGameCallback.onShowSuccess();
                mGameCallback.onAdClose();
                mGameCallback = null;
            } else if (mCallback != null) {
                mCallback.onSuccessPlayed();
                mCallback = null;
            }
        }

        @Override
        public void onAdFailed(String reason) {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onAdFailed: " + reason);
            }
            if (mCallback != null) {
                mCallback.onFailurePlayed("");
                mCallback = null;
            }
            // retry runs from 0 to 5 here, so up to six reloads happen before the failure is
            // reported. Each reload raises mLoadIndex and passes a null callback, keeping
            // mLoadCallback.
            if (retry <= 5) {
                // Increment, then undo it if it passed mLoadIndex, so an outcome the timeout check
                // already reported is not counted twice.
                mLoadCallbackIndex++;
                if (mLoadCallbackIndex <= mLoadIndex) {
                    AnalyticsHelper.recordAdEvent("event_total_video_play_fail", "baidu");
                } else {
                    mLoadCallbackIndex--;
                }
                retry++;
                loadVideoAd(mActivity, null);
            } else {
                mLoadCallbackIndex++;
                if (mLoadCallbackIndex <= mLoadIndex) {
                    AnalyticsHelper.recordAdEvent("event_total_video_play_fail", "baidu");
                } else {
                    mLoadCallbackIndex--;
                }
                retry = 0;
                // The unit is looked up by the index just claimed and dropped from unitIdList
                // before AdManager is told.
                String unitId = unitIdMap.get(mLoadCallbackIndex);
                if (unitIdMap == null) {
                    unitId = unitIdList.remove(unitIdList.size() - 1);
                } else {
                    unitIdList.remove(unitId);
                }
                AdManager.getInstance().adLoadFailed(mActivity, unitId);
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onVideoDownloadSuccess");
            }
            retry = 0;

            // 视频下载成功
            if (mLoadCallback != null) {
                mLoadCallback.loadCompleted();
                mLoadCallback = null;
            }

            // Claims this load's outcome; if the timeout check already claimed it, the increment
            // is undone.
            mLoadCallbackIndex++;
            if (mLoadCallbackIndex <= mLoadIndex) {
                AnalyticsHelper.recordAdEvent("event_total_video_load_success", "baidu");
            } else {
                mLoadCallbackIndex--;
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onVideoDownloadFailed");
            }

            // A download failure ends a pending game show with onShowFail, and unlike onAdFailed
            // it does not reload.
            if (mGameCallback != null) {
                mGameCallback.onShowFail();
                mGameCallback = null;
            }

            mLoadCallbackIndex++;
            if (mLoadCallbackIndex <= mLoadIndex) {
                AnalyticsHelper.recordAdEvent("event_total_video_load_fail", "baidu");
            } else {
                mLoadCallbackIndex--;
            }

            String unitId = unitIdMap.get(mLoadCallbackIndex);
            if (unitIdMap == null) {
                unitId = unitIdList.remove(unitIdList.size() - 1);
            } else {
                unitIdList.remove(unitId);
            }

            AdManager.getInstance().adLoadFailed(mActivity, unitId);
        }

        @Override
        public void playCompletion() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "playCompletion");
            }
            InterfaceDataManager.addUserStatistic(1004);
        }
    }
}
