/*
 * Picks between two reward-video providers and enforces a daily play quota kept in shared
 * preferences. isVideoReady asks both providers and the quota, then caches each provider's answer
 * in instance fields. showRewardVideoAd reads those fields, so isVideoReady must be called first
 * for the same type. When both providers are ready, Mintegral is used.
 */
package com.meta.xyx.ads;

import android.app.Activity;

import com.meta.xyx.MyApp;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.SharedPrefUtil;

/**
 * 视频广告管理类
 */
public class AdVideoManager {
    public static final String TAG = "AdVideoManager";
    private static AdVideoManager instance;

    public static final int TYPE_SIGN = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_LUCK_REDPACKET = 3;
    public static final int TYPE_GAME_REDPACKET = 4;

    /**
     * These hold the answers from the last isVideoReady call and stay stale until it runs again.
     * Both start false, so showRewardVideoAd does nothing before the first check.
     */
    private boolean isToutiaoReady = false;
    private boolean isMintegralReady = false;
    private boolean isLimitExceeded = false;

    private AdVideoManager() {
    }

    public static AdVideoManager getInstance() {
        if (instance == null) {
            synchronized (AdVideoManager.class) {
                if (instance == null) {
                    instance = new AdVideoManager();
                }
            }
        }
        return instance;
    }

    public boolean isVideoReady(int type) {
        isToutiaoReady = ToutiaoVideoManager.getInstance().hasCachedVideo(type);
        isMintegralReady = MintegralVideoManager.isReadyToPlay(type);
        isLimitExceeded = isLimitExceeded();
        // The quota is checked first. For example, a remaining count of 0 returns false even when
        // both providers have a video.
        return !isLimitExceeded && (isToutiaoReady || isMintegralReady);
    }

    public void showRewardVideoAd(Activity activity, int type) {
        if (isMintegralReady) {
            MintegralVideoManager.playRewardVideo(type);
        } else if (isToutiaoReady) {
            ToutiaoVideoManager.getInstance().showRewardVideoAd(activity, type);
        }
    }

    public void setRewardVideoCallback(RewardVideoCallback callback, int type) {
        ToutiaoVideoManager.getInstance().setRewardVideoCallback(callback);
        MintegralVideoManager.setRewardVideoCallback(callback, type);
    }

    //每天播放10次, 明天刷新
    public static boolean isLimitExceeded() {
        // 判断一下记录的日期, 如果是跨天, 就清本地缓存
        long everyDayDate = SharedPrefUtil.getLong(MyApp.mContext,
                "key_reward_video_everyday_date", 0L);
        // When the saved date is from another day, the stored count is removed, so the read below
        // falls back to the default of 10.
        if (!DateUtil.isSameDay(everyDayDate, System.currentTimeMillis())) {
            SharedPrefUtil.remove(MyApp.mContext, "key_reward_video_everyday_limit");
        }
        // 获取剩余次数
        int remainingCount = SharedPrefUtil.getInt(MyApp.mContext
                , "key_reward_video_everyday_limit"
                , 10);

        return remainingCount <= 0;
    }

    //每天播放次数
    public static void saveLimitCount(int count) {
        // Stores the remaining count along with the current time, which isLimitExceeded compares
        // against. Nothing in this class decrements the count; it changes only through this
        // method.
        SharedPrefUtil.saveLong(MyApp.mContext, "key_reward_video_everyday_date"
                , System.currentTimeMillis());
        SharedPrefUtil.saveInt(MyApp.mContext, "key_reward_video_everyday_limit"
                , count);
    }

}
