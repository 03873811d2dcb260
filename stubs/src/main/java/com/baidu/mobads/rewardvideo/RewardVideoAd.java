// Stand-in for the Baidu mobads SDK, which no registry serves: a rewarded video. No ad service is reachable
// from here, so no video ever fills: a load reports a failure to the listener (on the main thread), it is
// never ready, and showing reports a failure too.
package com.baidu.mobads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> listener.onAdFailed("no ad for " + adPlaceId));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        handler.post(() -> listener.onAdFailed("no video is ready for " + adPlaceId));
    }

    public void pause() {
    }

    public void resume() {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        /** playScale = how much of the video was watched, 0 to 1. */
        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
