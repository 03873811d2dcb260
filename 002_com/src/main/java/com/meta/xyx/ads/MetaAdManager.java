/*
 * Drives MetaADClient rewarded video through a singleton that is also the client's listener. init
 * configures the client and registers this object, loadVideoAd requests an ad for one fixed unit,
 * and showVideoAd starts playback; showVideoAdForGame loads first when nothing is cached. Client
 * events become RewardVideoCallback, GameAdCallback and VideoLoadCallback calls, plus analytics
 * events tagged with the meta channel. The mLoadIndex/mLoadCallbackIndex pair works as in
 * BaiduManager, so each load reports one outcome, from the client or from a two-minute timeout.
 * init must run first, because it sets the unit id every request uses.
 */
package com.meta.xyx.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.meta.video.adplatform.AdRequest;
import com.meta.video.adplatform.MetaADClient;
import com.meta.video.adplatform.MetaVideoVolumeMode;
import com.meta.video.adplatform.config.ErrorConfig;
import com.meta.video.adplatform.o.bean.AdError;
import com.meta.video.adplatform.o.interfaces.MetaRewardVideoAdListener;
import com.meta.video.adplatform.ui.MetaRewardCloseEntity;
import com.meta.xyx.analytics.core.Analytics;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaThreadHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

public class MetaAdManager implements MetaRewardVideoAdListener{

    private static final String TAG = "MetaAdManager";
    private static final MetaAdManager mInstance = new MetaAdManager();
    private Activity mActivity;
    /**
     * Set when a show starts and cleared by onAdClose or an ERROR_UN_LOAD error. While it is set,
     * showVideoAd ignores calls along with their callbacks.
     */
    private boolean isShowing = false;

    public static MetaAdManager getInstance() {
        return mInstance;
    }

    private RewardVideoCallback mCallback;
    private GameAdCallback mGameCallback;
    private VideoLoadCallback mLoadCallback;
    private boolean hasInited;
    /**
     * Set only by init; every load, timeout and failure report uses this one unit.
     */
    private String mCurrentUnitId;
    /**
     * Outcomes reported so far, held at or below mLoadIndex so each load produces at most one
     * success, failure or timeout.
     */
    private int mLoadCallbackIndex;
    private int mLoadIndex;

    private MetaAdManager() {}

    public void init(Context context) {
        if (!hasInited) {
            boolean isTest = LibBuildConfig.DEBUG;
            MetaADClient.init(context, isTest);
            // The client asks a lambda for the playback volume mode, and it always answers NORMAL.
            MetaADClient.getInstance().getVideoADConfig().mRewardVoiceMode = () -> MetaVideoVolumeMode.NORMAL;
            MetaADClient.getInstance().registerRewardVideoCallback(this);
            mCurrentUnitId = "10000000";
            hasInited = true;
        }
    }

    /**
     * A null callback keeps any earlier load callback, so a repeated load still completes the
     * first waiting request.
     */
    public void loadVideoAd(Activity activity, VideoLoadCallback callback) {
        if (LogUtil.isLog()) {
            Log.e("MetaAdManager", "loadVideoAd  isShowing:" + isShowing);
        }
        mLoadIndex++;
        // Remembered for onError and onAdClose, which get no activity argument.
        mActivity = activity;
        if(callback != null){
            setLoadCallback(callback);
        }
        AdRequest mAdRequest = new AdRequest.Builder()
                .unitId(mCurrentUnitId)
                .build();
        MetaADClient.getInstance().getFillAdManager().loadRewardAd(mAdRequest);
        sendEvent("event_total_video_load");

        LifecycleProvider lifecycleProvider = null;
        if (activity instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) activity;
        }

        // After 120000 ms, if some load is still unreported, one index is claimed. It then reports
        // success when the client holds a cached ad, or a timeout failure otherwise. The check is
        // bound to the activity's lifecycle only when the activity implements LifecycleProvider.
        MetaThreadHelper.postDelayMainThread(lifecycleProvider, 2 * 60 * 1000L, () -> {
            if (mLoadCallbackIndex < mLoadIndex) {
                mLoadCallbackIndex++;
                // In this mode failures go to the foreground activity; without one, only an
                // analytics event is sent.
                if (AdManager.getInstance().isTryFixAdMemoryLeak()) {
                    Activity currentActivity = ActivityCollector.getInstance().currentActivity();
                    if (currentActivity != null) {
                        if (isLoadAd()) {
                            if (LogUtil.isLog()) {
                                LogUtil.d(TAG, "uniplay load success: in 2min");
                            }
                            if (mLoadCallback != null) {
                                mLoadCallback.loadCompleted();
                                mLoadCallback = null;
                            }
                            sendEvent("event_total_video_load_success");
                        } else {
                            if (LogUtil.isLog()) {
                                LogUtil.d(TAG, "uniplay load fail: timeout");
                            }
                            sendEvent("event_total_video_load_timeout");
                            AdManager.getInstance().adLoadFailed(currentActivity, mCurrentUnitId);
                        }
                    } else {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "uniplay load check in 2min: current activity is null");
                        }
                        sendEvent("event_total_video_load_check_activity_null");
                    }
                } else {
                    if (isLoadAd()) {
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "metaAd load success: in 2min");
                        }
                        if (mLoadCallback != null) {
                            mLoadCallback.loadCompleted();
                            mLoadCallback = null;
                        }
                        sendEvent("event_total_video_load_success");

                    } else{
                        if (LogUtil.isLog()) {
                            LogUtil.d(TAG, "metaAd load fail: timeout");
                        }
                        sendEvent("event_total_video_load_timeout");
                        AdManager.getInstance().adLoadFailed(activity, mCurrentUnitId);
                    }
               }
            }
        });
    }

    public void showVideoAd(Activity activity, RewardVideoCallback callback) {
        if (LogUtil.isLog()) {
            Log.e("MetaAdManager", "showVideoAd  isShowing:" + isShowing);
        }
        // A second show is rejected while one is playing, and the rejected call's callback is not
        // stored.
        if(!isShowing){
            mCallback = callback;
            mActivity = activity;
            isShowing = true;
            MetaADClient.getInstance().getRouteManager().startRewardVideo(activity, this);
        }
    }

    /**
     * Stores the game callback, then shows at once if an ad is cached, or loads with a callback
     * that shows on completion.
     */
    void showVideoAdForGame(Activity activity, GameAdCallback callback) {
        if (LogUtil.isLog()) {
            Log.e("MetaAdManager", "showVideoAdForGame  isShowing:" + isShowing);
        }
        setGameAdCallback(callback);
        if (isLoadAd()) {
            showVideoAd(activity, null);
        } else {
            loadVideoAd(activity, () -> showVideoAd(activity, null));
        }
    }

    public void setGameAdCallback(GameAdCallback callback) {
        mGameCallback = callback;
    }

    public void setLoadCallback(VideoLoadCallback callback){
        mLoadCallback = callback;
    }

    /**
     * Readiness is read from the client's fill manager rather than tracked here.
     */
    public boolean isLoadAd() {
        return MetaADClient.getInstance().getFillAdManager().isLoadRewardAd();
    }

    /**
     * Left empty; load success is reported from onAdCachePollCountChange.
     */
    @Override
    public void onLoadAdSuccess() {

    }

    @Override
    public void onAdShow() {
        sendEvent("event_total_video_play_success");
        // Only one of the two callbacks is told, and the game callback wins.
        if (mGameCallback != null) {
            mGameCallback.onShow();
        } else if (mCallback != null) {
            mCallback.onVideoShow();
        }
    }

    @Override
    public void onAdClose(MetaRewardCloseEntity metaRewardCloseEntity) {
        isShowing = false;
        if (LogUtil.isLog()) {
            Log.e("MetaAdManager", "onAdClose  isShowing:" + isShowing);
        }
        // A failed close passes the error message to mCallback and records a play failure; the
        // game callback is not touched.
        if (!metaRewardCloseEntity.isSucccessful()) {
            if (mCallback != null) {
                mCallback.onFailurePlayed(metaRewardCloseEntity.getError().getMessage());
            }
            sendEvent("event_total_video_play_fail");
        } else {
            // A successful close records the watch and the play, then notifies and clears the game
            // callback, or else notifies mCallback.
            InterfaceDataManager.addWatchAd("meta", null);
            if(mActivity != null){
                AdConfigManager.getInstance().recordPlayed(mActivity);
            }
            if (mGameCallback != null) {
                mGameCallback.onShowSuccess();
                mGameCallback.onAdClose();
                mGameCallback = null;
            } else if (mCallback != null) {
                mCallback.onSuccessPlayed();
            }
        }
    }

    @Override
    public void onVideoComplete() {
        InterfaceDataManager.addUserStatistic(1004);
        sendEvent("event_total_video_play_complete");

    }

    @Override
    public void onError(AdError adError) {
        // The six service-level errors count as this load's failure and hand the unit back to
        // AdManager. ERROR_UN_LOAD only clears isShowing so a later show can start, and any other
        // error is ignored.
        if (isServiceError(adError)) {
            mLoadCallbackIndex++;
            // Undone if the timeout check already reported this load.
            if (mLoadCallbackIndex <= mLoadIndex) {
                sendEvent("event_total_video_load_fail");
            } else {
                mLoadCallbackIndex--;
            }
            if (mActivity != null) {
                AdManager.getInstance().adLoadFailed(mActivity, mCurrentUnitId);
            }
        } else if (adError == ErrorConfig.ERROR_UN_LOAD) {
            isShowing = false;
        }
    }

    private boolean isServiceError(AdError adError) {
        return adError == ErrorConfig.ERROR_GET_INFO_FAIL || adError == ErrorConfig.ERROR_DOWNLOAD_VIDEO_FAIL
                || adError == ErrorConfig.ERROR_SERVICE || adError == ErrorConfig.EMPTY || adError == ErrorConfig.ERROR_ID
                || adError == ErrorConfig.ERROR_UNIT_ID;
    }

    @Override
    public void onVideoClick() {
        if (mCallback != null) {
            mCallback.onAdClick();
        }
        InterfaceDataManager.addUserStatistic(1005);
        sendEvent("event_total_video_click_ad");
    }

    @Override
    public void onAdCachePollCountChange(int i, int i1) {
        // When the second count is 1, the load counts as completed: its outcome is claimed, a
        // success event is sent, and the waiting load callback runs once.
        if (i1 == 1) {
            mLoadCallbackIndex++;
            if (mLoadCallbackIndex <= mLoadIndex) {
                sendEvent("event_total_video_load_success");
                if (mLoadCallback != null) {
                    mLoadCallback.loadCompleted();
                    mLoadCallback = null;
                }
            } else {
                mLoadCallbackIndex--;
            }
        }
    }

    /**
     * Every event from this class carries adChannel meta.
     */
    private void sendEvent(String eventId) {
        Analytics.kind(eventId)
                .put("adChannel", "meta")
                .send();
    }

    /**
     * Clears the load and game callbacks; mCallback remains.
     */
    public void resetGameCallback() {
        mLoadCallback = null;
        mGameCallback = null;
    }
}
