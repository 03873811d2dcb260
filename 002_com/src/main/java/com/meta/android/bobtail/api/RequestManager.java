package com.meta.android.bobtail.api;

import com.meta.android.bobtail.apk.cache.VideoManager;

/**
 * Loads ads for the host.
 */
public final class RequestManager {

    /**
     * Requests a reward video for the unit and caches it; the listener hears the video or the error, on the main
     * thread.
     */
    public void loadRewardVideo(String unitId, RewardVideoListener listener) {
        VideoManager.getInstance().load(unitId, listener);
    }

    public interface RewardVideoListener {
        void onError(int code, String msg);

        void onRewardVideoLoad(RewardVideo rewardVideo);
    }
}
