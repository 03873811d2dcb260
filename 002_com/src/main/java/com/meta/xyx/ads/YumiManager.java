/*
 * Wraps the Yumi SDK's video media as one shared instance: loadVideoAd builds a fresh YumiMedia,
 * registers a single reused listener and requests an ad. Then either a two-minute timer or an
 * earlier isVideoReady call settles that request exactly once. showVideoAd or showVideoAdForGame
 * plays the prepared ad. The listener forwards SDK events to the game callback when one is set,
 * otherwise to the rewarded video callback. Each stage is also reported to the ad action and
 * analytics helpers.
 */
package com.meta.xyx.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.LogUtil;
import com.yumi.android.sdk.ads.publish.YumiDebug;
import com.yumi.android.sdk.ads.publish.YumiMedia;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

public class YumiManager {

    private final static String TAG = "YumiManager";
    /**
     * Counts load requests made; with mLoadCallbackIndex it lets each request be reported as
     * filled or timed out only once.
     */
    private int mLoadIndex;
    /**
     * Counts load requests already settled, so a request is pending while this is below
     * mLoadIndex. After one load the pair is 1 and 0, and whichever of isVideoReady or the timer
     * runs first raises this to 1, so the other does nothing.
     */
    private int mLoadCallbackIndex;
    private VideoLoadCallback mLoadCallback;
    private RewardVideoCallback mCallback;

    /**
     * When set, it receives listener events in preference to mCallback.
     */
    private GameAdCallback mGameCallback;
    private YumiMedia mMedia;

    private IYumiMediaListenerImpl mMediaListener = new IYumiMediaListenerImpl();

    private YumiManager() {
    }

    /**
     * The instance is created when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static YumiManager instance = new YumiManager();
    }

    public static YumiManager getInstance() {
        return SingletonHolder.instance;
    }

    public void initYumi(Context context) {
        if (LogUtil.isLog()) {
            YumiDebug.runInDebugMode(true);
        }
    }

    public void loadVideoAd(Activity act, VideoLoadCallback callback) {
        if (callback != null) {
            setGameLoadCallback(callback);
        }
        mLoadIndex++;

        // Releases the previous media so only one SDK media object stays alive.
        if (mMedia != null) {
            mMedia.onDestory();
        }
        mMedia = new YumiMedia(act, Constants.YUMI_APP_ID);
        // Set rewarded video callback
        mMediaListener.setActivity(act);
        // The same listener object is reused across loads, so its activity is updated before it is
        // registered on the new media.
        mMedia.setMediaEventListner(mMediaListener);

        mMedia.setChannelID("metaapp");
        mMedia.setVersionName("1.0");

        // Start loading ad
        mMedia.requestYumiMedia();
        InterfaceDataManager.reportAdAction("video", "request", "yumi", null);
        AnalyticsHelper.recordAdEvent("event_total_video_load", "yumi");
        // After 120 seconds, settles the request if it is still pending. A prepared ad counts as
        // filled; otherwise the load is reported as timed out and AdManager is told Yumi failed.
        new Handler().postDelayed(() -> {
            if (mLoadCallbackIndex < mLoadIndex) {
                // Incrementing first keeps the isVideoReady call below from reporting the same
                // request a second time.
                mLoadCallbackIndex++;
                if (isVideoReady()) {
                    if (LogUtil.isLog()) {
                        LogUtil.d(TAG, "yumi load success: in 2min");
                    }
                    if (mLoadCallback != null) {
                        mLoadCallback.loadCompleted();
                        mLoadCallback = null;
                    }
                    InterfaceDataManager.reportAdAction("video", "filling", "yumi", null);
                    AnalyticsHelper.recordAdEvent("event_total_video_load_success", "yumi");
                } else {
                    if (LogUtil.isLog()) {
                        LogUtil.d(TAG, "yumi load fail: timeout");
                    }
                    InterfaceDataManager.reportAdAction("video", "requestFail", "yumi", null);
                    AnalyticsHelper.recordAdEvent("event_total_video_load_timeout", "yumi");
                    AdManager.getInstance().adLoadFailed(act, "yumi");
                }
            }
        }, 120 * 1000);
    }

    public boolean isVideoReady() {
        // A ready result also settles a pending load and fires the load callback, so polling this
        // method can complete a request before the timer does.
        boolean ready = (mMedia != null) && mMedia.isMediaPrepared();
        if (ready && (mLoadCallbackIndex < mLoadIndex)) {
            mLoadCallbackIndex++;
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "yumi load success: isReady");
            }
            if (mLoadCallback != null) {
                mLoadCallback.loadCompleted();
                mLoadCallback = null;
            }
            InterfaceDataManager.reportAdAction("video", "filling", "yumi", null);
            AnalyticsHelper.recordAdEvent("event_total_video_load_success", "yumi");
        }
        return ready;
    }

    public void showVideoAd(Activity act, RewardVideoCallback callback) {
        mCallback = callback;
        // mMedia is assigned only in loadVideoAd, so a load must come first.
        mMedia.showMedia();
        AnalyticsHelper.recordAdEvent("event_total_video_play", "yumi");
    }

    private void setGameAdCallback(GameAdCallback callback) {
        mGameCallback = callback;
    }

    private void setGameLoadCallback(VideoLoadCallback callback) {
        mLoadCallback = callback;
    }

    /**
     * A prepared ad plays at once; otherwise it plays from the load callback, which fires only
     * when isVideoReady or the timer finds the ad prepared. Passing a null rewarded callback
     * leaves the game callback as the only receiver.
     */
    public void showVideoAdForGame(Activity act, GameAdCallback callback) {
        setGameAdCallback(callback);
        if (isVideoReady()) {
            showVideoAd(act, null);
        } else {
            loadVideoAd(act, () -> showVideoAd(act, null));
        }
    }

    public void resetGameCallback() {
        mLoadCallback = null;
        mGameCallback = null;
    }

    public void onDestroy() {
        if (mMedia != null) {
            mMedia.onDestory();
        }
    }

    private class IYumiMediaListenerImpl implements IYumiMediaListener {

        private Activity mActivity;

        public void setActivity(Activity act) {
            mActivity = act;
        }

        @Override
        public void onMediaExposure() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onMediaExposure");
            }
            InterfaceDataManager.reportAdAction("video", "showAd", "yumi", null);
            AnalyticsHelper.recordAdEvent("event_total_video_play_success", "yumi");
            if (mGameCallback != null) {
                mGameCallback.onShow();
            } else if (mCallback != null) {
                mCallback.onVideoShow();
            }

        }

        @Override
        public void onMediaClicked() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onMediaClicked");
            }
            InterfaceDataManager.reportAdAction("video", "click", "yumi", null);
            AnalyticsHelper.recordAdEvent("event_total_video_click_ad", "yumi");
            if (mGameCallback != null) {
                mGameCallback.onAdClick();
            }
        }

        @Override
        public void onMediaClosed() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onMediaClosed");
            }
            AnalyticsHelper.recordAdEvent("event_total_video_play_complete", "yumi");
            if (mGameCallback != null) {
                mGameCallback.onAdClose();
                // Cleared so a later ad does not notify this caller.
                mGameCallback = null;
            } else if (mCallback != null) {
                mCallback.onSuccessPlayed();
                mCallback = null;
            }
        }

        @Override
        public void onMediaIncentived() {
            if (LogUtil.isLog()) {
                LogUtil.d(TAG, "onMediaIncentived");
            }
            if (mGameCallback != null) {
                mGameCallback.onShowSuccess();
            }
        }

    }

}
