/*
 * Manages rewarded videos from the Mintegral SDK for the four ad types defined in AdVideoManager,
 * keeping one static listener per type. startLoadRewardVideo saves the load date and starts a
 * chain in which each type begins loading only after the previous one reports success or failure.
 * Each listener holds its type's SDK handler, so readiness checks and play requests for a type go
 * to it, and callers attach a RewardVideoCallback per type to hear about shows, completions and
 * failures. Every SDK event is also recorded as an analytics event named by type. All state lives
 * in static fields and shared preferences, so a new process starts with no listeners.
 */
package com.meta.xyx.ads;

import android.app.Activity;
import android.app.Application;

import com.meta.xyx.MyApp;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.Map;

/**
 * 广告相关操作类
 */
public class MintegralVideoManager {
    public static String TAG = MintegralVideoManager.class.getSimpleName();

    private static final long PLAY_INTERVAL_LIMIT = LogUtil.isLog() ? 1000L * 60 : 1000L * 60 * 15;

    /**
     * Each listener owns its type's handler. A new load replaces the listener and drops any
     * RewardVideoCallback set on the old one, so callbacks have to be attached again after loading
     * starts.
     */
    private static MintegralListener mSignCallback;
    private static MintegralListener mTaskCallback;
    private static MintegralListener mLuckCallback;
    private static MintegralListener mGameCallback;

    /**
     * 初始化Mintegral
     */
    public static void initMintegral(Application application) {
        // 获取SDK实例
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        // 声明配置
        Map<String, String> map = sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY");
        // 初始化
        sdk.init(map, application);
    }

    /**
     * Loads at most once per calendar day in each process. The date is saved before any load starts, so if a load
     * fails, nothing is loaded again until the next day.
     */
    public static void startLoadRewardVideo(final Activity activity) {
        long loadTime = SharedPrefUtil.getLong(MyApp.mContext,
                "key_reward_video_load_date", 0L);
        // Only the sign listener is checked, because it is the first one the chain creates. It is
        // non-null as soon as a chain has begun, even if later types have not finished loading.
        if (mSignCallback != null && DateUtil.isSameDay(loadTime, System.currentTimeMillis())) {
            LogUtil.d(TAG, "today video has loaded");
            return;
        } else {
            SharedPrefUtil.saveLong(MyApp.mContext, "key_reward_video_load_date", System.currentTimeMillis());
        }
        // Loads run one after another: each listener starts the next load from loadCompleted,
        // which fires on both success and failure. The order is sign, lucky red packet, task, game
        // red packet, and the last link passes null to end the chain. If the SDK reports neither
        // outcome for a type, the later types are never loaded.
        loadRewardVideo(activity, AdVideoManager.TYPE_SIGN, () -> loadRewardVideo(activity, AdVideoManager.TYPE_LUCK_REDPACKET, () -> loadRewardVideo(activity, AdVideoManager.TYPE_TASK
                , () -> loadRewardVideo(activity, AdVideoManager.TYPE_GAME_REDPACKET, null))));
    }

    // 加载视频
    private static void loadRewardVideo(final Activity activity, int type, final VideoLoadCallback loadCallback) {
        // 传入Activity对象和代码位id
        MTGRewardVideoHandler mMtgRewardVideoHandler;
        // Every case takes the same steps with its own unit id and field: create a handler, wrap
        // it in a new listener that knows the type and the next load step, register the listener,
        // start loading and record an event. The listener is stored before load(), so readiness
        // checks and play requests can reach it while loading runs. An unknown type does nothing,
        // and its load callback is never called.
        switch (type) {
            case AdVideoManager.TYPE_SIGN:
                mMtgRewardVideoHandler = new MTGRewardVideoHandler(activity, "55795");
                mSignCallback = new MintegralListener(type);
                mSignCallback.setVideoHandler(mMtgRewardVideoHandler);
                mSignCallback.setLoadCallback(loadCallback);
                // 设置广告监听器
                mMtgRewardVideoHandler.setRewardVideoListener(mSignCallback);
                LogUtil.d(TAG, "video load start; type: " + type);
                // 开始加载广告
                mMtgRewardVideoHandler.load();
                AnalyticsHelper.recordEvent("event_mintegral_sign_load");
                break;
            case AdVideoManager.TYPE_TASK:
                mMtgRewardVideoHandler = new MTGRewardVideoHandler(activity, "55796");
                mTaskCallback = new MintegralListener(type);
                mTaskCallback.setVideoHandler(mMtgRewardVideoHandler);
                mTaskCallback.setLoadCallback(loadCallback);
                mMtgRewardVideoHandler.setRewardVideoListener(mTaskCallback);
                LogUtil.d(TAG, "video load start; type: " + type);
                mMtgRewardVideoHandler.load();
                AnalyticsHelper.recordEvent("event_mintegral_task_load");
                break;
            case AdVideoManager.TYPE_LUCK_REDPACKET:
                mMtgRewardVideoHandler = new MTGRewardVideoHandler(activity, "55797");
                mLuckCallback = new MintegralListener(type);
                mLuckCallback.setVideoHandler(mMtgRewardVideoHandler);
                mLuckCallback.setLoadCallback(loadCallback);
                mMtgRewardVideoHandler.setRewardVideoListener(mLuckCallback);
                LogUtil.d(TAG, "video load start; type: " + type);
                mMtgRewardVideoHandler.load();
                AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_load");
                break;
            case AdVideoManager.TYPE_GAME_REDPACKET:
                mMtgRewardVideoHandler = new MTGRewardVideoHandler(activity, "55798");
                mGameCallback = new MintegralListener(type);
                mGameCallback.setVideoHandler(mMtgRewardVideoHandler);
                mGameCallback.setLoadCallback(loadCallback);
                mMtgRewardVideoHandler.setRewardVideoListener(mGameCallback);
                LogUtil.d(TAG, "video load start; type: " + type);
                mMtgRewardVideoHandler.load();
                AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_load");
                break;
            default:
                break;
        }
    }

    /**
     * The callback is attached only if this type's listener already exists. Before the loading
     * chain has reached this type, the call is dropped and the caller receives no events.
     */
    public static void setRewardVideoCallback(RewardVideoCallback callback, int type) {
        switch (type) {
            case AdVideoManager.TYPE_SIGN:
                if (mSignCallback != null) {
                    mSignCallback.setVideoCallback(callback);
                }
                break;
            case AdVideoManager.TYPE_TASK:
                if (mTaskCallback != null) {
                    mTaskCallback.setVideoCallback(callback);
                }
                break;
            case AdVideoManager.TYPE_LUCK_REDPACKET:
                if (mLuckCallback != null) {
                    mLuckCallback.setVideoCallback(callback);
                }
                break;
            case AdVideoManager.TYPE_GAME_REDPACKET:
                if (mGameCallback != null) {
                    mGameCallback.setVideoCallback(callback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for unknown types and for types whose listener has not been created yet;
     * otherwise it asks the SDK handler. Every not-ready answer also logs, records an analytics
     * event and, with logging on, shows a toast. AdVideoManager.isVideoReady therefore triggers
     * these side effects on each check.
     */
    public static boolean isReadyToPlay(int type) {
        boolean isReady;
        switch (type) {
            case AdVideoManager.TYPE_SIGN:
                if (mSignCallback != null) {
                    isReady = mSignCallback.isReadyToPlay();
                    if (!isReady) {
                        if (LogUtil.isLog()) {
                            ToastUtil.showLong(MyApp.mContext, "视频(签到)还未准备就绪");
                        }
                        LogUtil.d(TAG, "sign video not ready");
                        AnalyticsHelper.recordEvent("event_mintegral_sign_not_ready");
                    }
                    return isReady;
                }
                break;
            case AdVideoManager.TYPE_TASK:
                if (mTaskCallback != null) {
                    isReady = mTaskCallback.isReadyToPlay();
                    if (!isReady) {
                        if (LogUtil.isLog()) {
                            ToastUtil.showLong(MyApp.mContext, "视频(任务)还未准备就绪");
                        }
                        LogUtil.d(TAG, "task video not ready");
                        AnalyticsHelper.recordEvent("event_mintegral_task_not_ready");
                    }
                    return isReady;
                }
                break;
            case AdVideoManager.TYPE_LUCK_REDPACKET:
                if (mLuckCallback != null) {
                    isReady = mLuckCallback.isReadyToPlay();
                    if (!isReady) {
                        if (LogUtil.isLog()) {
                            ToastUtil.showLong(MyApp.mContext, "视频(幸运红包)还未准备就绪");
                        }
                        LogUtil.d(TAG, "luck video not ready");
                        AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_not_ready");
                    }
                    return isReady;
                }
                break;
            case AdVideoManager.TYPE_GAME_REDPACKET:
                if (mGameCallback != null) {
                    isReady = mGameCallback.isReadyToPlay();
                    if (!isReady) {
                        if (LogUtil.isLog()) {
                            ToastUtil.showLong(MyApp.mContext, "视频(游戏红包)还未准备就绪");
                        }
                        LogUtil.d(TAG, "game video not ready");
                        AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_not_ready");
                    }
                    return isReady;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Readiness is not checked here, and nothing happens when the type has no listener.
     * AdVideoManager reaches this only after isVideoReady has reported Mintegral ready for the
     * type.
     */
    public static void playRewardVideo(int type) {
        switch (type) {
            case AdVideoManager.TYPE_SIGN:
                if (mSignCallback != null) {
                    mSignCallback.playRewardVideo();
                }
                break;
            case AdVideoManager.TYPE_TASK:
                if (mTaskCallback != null) {
                    mTaskCallback.playRewardVideo();
                }
                break;
            case AdVideoManager.TYPE_LUCK_REDPACKET:
                if (mLuckCallback != null) {
                    mLuckCallback.playRewardVideo();
                }
                break;
            case AdVideoManager.TYPE_GAME_REDPACKET:
                if (mGameCallback != null) {
                    mGameCallback.playRewardVideo();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Receives SDK events for one ad type and turns each into an analytics event named after that
     * type. It forwards show and close results to the caller's RewardVideoCallback when one is
     * set. It also holds the handler, so the outer class can show and query the video through it.
     */
    private static class MintegralListener implements RewardVideoListener {
        private int mType;
        private RewardVideoCallback mCallback;
        private MTGRewardVideoHandler mVideoHandler;
        /**
         * The next step of the loading chain; null for the last type.
         */
        private VideoLoadCallback mLoadCallback;

        public MintegralListener(int type) {
            mType = type;
        }

        public void setVideoHandler(MTGRewardVideoHandler videoHandler) {
            mVideoHandler = videoHandler;
        }

        public void setVideoCallback(RewardVideoCallback callback) {
            mCallback = callback;
        }

        public void setLoadCallback(VideoLoadCallback loadCallback) {
            mLoadCallback = loadCallback;
        }

        @Override
        public void onVideoLoadSuccess(String unitId) {
            LogUtil.d(TAG, "video load success: " + unitId);
            // Success and failure both advance the chain, so one type's outcome never holds back
            // loading of the rest.
            if (mLoadCallback != null) {
                mLoadCallback.loadCompleted();
            }
            // Type values other than the four known ones record no event.
            switch (mType) {
                case AdVideoManager.TYPE_SIGN:
                    AnalyticsHelper.recordEvent("event_mintegral_sign_load_success");
                    break;
                case AdVideoManager.TYPE_TASK:
                    AnalyticsHelper.recordEvent("event_mintegral_task_load_success");
                    break;
                case AdVideoManager.TYPE_LUCK_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_load_success");
                    break;
                case AdVideoManager.TYPE_GAME_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_load_success");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            LogUtil.d(TAG, "video load fail: " + errorMsg + "; type is: " + mType);
            // As on success, the next type still loads after this one fails. Nothing here retries
            // the failed type.
            if (mLoadCallback != null) {
                mLoadCallback.loadCompleted();
            }
            switch (mType) {
                case AdVideoManager.TYPE_SIGN:
                    AnalyticsHelper.recordEvent("event_mintegral_sign_load_fail");
                    break;
                case AdVideoManager.TYPE_TASK:
                    AnalyticsHelper.recordEvent("event_mintegral_task_load_fail");
                    break;
                case AdVideoManager.TYPE_LUCK_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_load_fail");
                    break;
                case AdVideoManager.TYPE_GAME_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_load_fail");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            // The caller is told first, then the event is recorded and the handler's cached video
            // is cleared. Nothing in this class loads the type again until startLoadRewardVideo
            // runs its chain anew.
            if (mCallback != null) {
                mCallback.onFailurePlayed(errorMsg);
            }
            switch (mType) {
                case AdVideoManager.TYPE_SIGN:
                    AnalyticsHelper.recordEvent("event_mintegral_sign_play_fail");
                    break;
                case AdVideoManager.TYPE_TASK:
                    AnalyticsHelper.recordEvent("event_mintegral_task_play_fail");
                    break;
                case AdVideoManager.TYPE_LUCK_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_play_fail");
                    break;
                case AdVideoManager.TYPE_GAME_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_play_fail");
                    break;
                default:
                    break;
            }
            // 失败就清理缓存
            mVideoHandler.clearVideoCache();
        }

        @Override
        public void onAdShow() {
            switch (mType) {
                case AdVideoManager.TYPE_SIGN:
                    AnalyticsHelper.recordEvent("event_mintegral_sign_play");
                    break;
                case AdVideoManager.TYPE_TASK:
                    AnalyticsHelper.recordEvent("event_mintegral_task_play");
                    break;
                case AdVideoManager.TYPE_LUCK_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_play");
                    break;
                case AdVideoManager.TYPE_GAME_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_play");
                    break;
                default:
                    break;
            }
            // The play event is recorded before the caller learns the video is on screen. The
            // caller hears of it only if its callback was attached after this listener was
            // created.
            if (mCallback != null) {
                mCallback.onVideoShow();
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
            // 用户观看视频完成；如果不同意激励，该参数无效为false。
            if (isCompleteView) {
                // A completed view gets onSuccessPlayed, and any other close, including leaving
                // early, gets notCompletedPlayed. The reward name and amount from the SDK are not
                // passed on to the caller.
                if (mCallback != null) {
                    mCallback.onSuccessPlayed();
                }
                switch (mType) {
                    case AdVideoManager.TYPE_SIGN:
                        AnalyticsHelper.recordEvent("event_mintegral_sign_complete");
                        break;
                    case AdVideoManager.TYPE_TASK:
                        AnalyticsHelper.recordEvent("event_mintegral_task_complete");
                        break;
                    case AdVideoManager.TYPE_LUCK_REDPACKET:
                        AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_complete");
                        break;
                    case AdVideoManager.TYPE_GAME_REDPACKET:
                        AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_complete");
                        break;
                    default:
                        break;
                }
            } else {
                if (mCallback != null) {
                    mCallback.notCompletedPlayed();
                }
                switch (mType) {
                    case AdVideoManager.TYPE_SIGN:
                        AnalyticsHelper.recordEvent("event_mintegral_sign_exit");
                        break;
                    case AdVideoManager.TYPE_TASK:
                        AnalyticsHelper.recordEvent("event_mintegral_task_exit");
                        break;
                    case AdVideoManager.TYPE_LUCK_REDPACKET:
                        AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_exit");
                        break;
                    case AdVideoManager.TYPE_GAME_REDPACKET:
                        AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_exit");
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onVideoAdClicked(String unitId) {
            switch (mType) {
                case AdVideoManager.TYPE_SIGN:
                    AnalyticsHelper.recordEvent("event_mintegral_sign_click_ad");
                    break;
                case AdVideoManager.TYPE_TASK:
                    AnalyticsHelper.recordEvent("event_mintegral_task_click_ad");
                    break;
                case AdVideoManager.TYPE_LUCK_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_luck_redpacket_click_ad");
                    break;
                case AdVideoManager.TYPE_GAME_REDPACKET:
                    AnalyticsHelper.recordEvent("event_mintegral_game_redpacket_click_ad");
                    break;
                default:
                    break;
            }
        }

        public void playRewardVideo() {
            // Shows the video held by this listener's handler. That handler was built with the
            // activity passed to startLoadRewardVideo, not the one later given to
            // AdVideoManager.showRewardVideoAd.
            mVideoHandler.show("1");
        }

        public boolean isReadyToPlay() {
            // Delegates to the SDK handler. mVideoHandler is set right after the listener is built
            // in loadRewardVideo, before the listener is registered or stored where queries can
            // reach it.
            return mVideoHandler.isReady();
        }
    }
}
