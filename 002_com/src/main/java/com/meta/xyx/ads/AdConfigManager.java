package com.meta.xyx.ads;

import android.app.Activity;

import com.meta.xyx.MyApp;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.SharedPrefUtil;

/**
 * Counts the reward videos watched against the day's limit (10 a day) that {@link AdVideoManager}
 * reads.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void recordPlayed(Activity activity) {
        long now = System.currentTimeMillis();
        boolean today = DateUtil.isSameDay(SharedPrefUtil.getLong(MyApp.mContext, "key_reward_video_everyday_date", 0L), now);
        int left = today ? SharedPrefUtil.getInt(MyApp.mContext, "key_reward_video_everyday_limit", 10) : 10;
        SharedPrefUtil.saveLong(MyApp.mContext, "key_reward_video_everyday_date", now);
        SharedPrefUtil.saveInt(MyApp.mContext, "key_reward_video_everyday_limit", left - 1);
    }
}
