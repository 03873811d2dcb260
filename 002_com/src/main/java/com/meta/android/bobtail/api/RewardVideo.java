package com.meta.android.bobtail.api;

import android.app.Activity;

/**
 * A loaded reward video.
 */
public interface RewardVideo {

    boolean isRewardVideoReady();

    boolean isRewardVideoExpired();

    void showRewardVideo(Activity activity);

    void setRewardVideoInteractionListener(RewardVideoInteractionListener listener);

    /**
     * The listener through which the host reports its own download of the ad's app, when the host installs it.
     */
    InternalDownloadListener getInternalDownloadListener();

    interface RewardVideoInteractionListener {
        void onVideoError(int code, String msg);

        void onVideoShow();

        void onVideoReward();

        void onVideoComplete();

        void onVideoClose();

        void onVideoClick();
    }
}
