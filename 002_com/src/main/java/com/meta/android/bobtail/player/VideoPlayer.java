package com.meta.android.bobtail.player;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meta.android.bobtail.api.InternalDownloadListener;
import com.meta.android.bobtail.api.RewardVideo;
import com.meta.android.bobtail.api.SwitchController;
import com.meta.android.bobtail.apk.cache.ApkManager;
import com.meta.android.bobtail.apk.cache.VideoManager;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.core.report.AdEventReporter;
import com.meta.android.bobtail.stats.report.AdStatsReporter;
import com.meta.android.bobtail.util.LogUtil2;

/**
 * The loaded reward video: the ad with its cached file, shown by {@link RewardVideoActivity}. When the host installs
 * the ads' apps itself, it reports the download of this ad's app back here.
 */
public final class VideoPlayer implements RewardVideo, InternalDownloadListener {
    /**
     * The video the activity plays.
     */
    static VideoPlayer showing;

    final AdInfo adInfo;
    private RewardVideoInteractionListener listener;

    public VideoPlayer(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public boolean isRewardVideoReady() {
        return VideoManager.getInstance().isVideoValid(adInfo, true);
    }

    @Override
    public boolean isRewardVideoExpired() {
        return !VideoManager.getInstance().isVideoValid(adInfo, false);
    }

    @Override
    public void showRewardVideo(Activity activity) {
        showing = this;
        AdStatsReporter.reportShowRequest(adInfo);
        activity.startActivity(new Intent(activity, RewardVideoActivity.class));
    }

    @Override
    public void setRewardVideoInteractionListener(RewardVideoInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public InternalDownloadListener getInternalDownloadListener() {
        return SwitchController.isInternalInstall() ? this : null;
    }

    void onShow() {
        AdStatsReporter.reportShowSuccess(adInfo);
        if (listener != null) {
            listener.onVideoShow();
        }
    }

    void onComplete() {
        AdStatsReporter.reportShowComplete(adInfo);
        if (listener != null) {
            listener.onVideoComplete();
            listener.onVideoReward();
        }
    }

    void onError(int code) {
        AdStatsReporter.reportShowFail(adInfo, code, "play error");
        if (listener != null) {
            listener.onVideoError(code, "play error");
        }
    }

    /**
     * A tap downloads the ad's app, unless the host installs it: then the host asks for this player as its listener.
     */
    void onClick() {
        AdStatsReporter.reportClickDownload(adInfo);
        if (!SwitchController.isInternalInstall() && !TextUtils.isEmpty(adInfo.getDownloadUrl())) {
            ApkManager.getInstance().download(adInfo, null);
        }
        if (listener != null) {
            listener.onVideoClick();
        }
    }

    void onClose() {
        AdStatsReporter.reportClose(adInfo);
        if (listener != null) {
            listener.onVideoClose();
        }
    }

    /**
     * Frees the player; the video file itself belongs to the VideoManager.
     */
    public void release() {
        listener = null;
        if (showing == this) {
            showing = null;
        }
    }

    @Override
    public String getDownloadPkg() {
        return adInfo.getAppPackage();
    }

    @Override
    public void onDownloadProgress(String pkg, int progress) {
        LogUtil2.log("VideoPlayer", "host download", pkg, progress);
    }

    @Override
    public void onDownloadFinish(String pkg, boolean success) {
        if (success) {
            AdEventReporter.reportDownloadSuccess(adInfo);
        } else {
            AdEventReporter.reportLoadError(adInfo, 1000, "network abnormal");
        }
    }

    @Override
    public void onLaunch(String pkg) {
        AdStatsReporter.reportAppLaunch(adInfo);
    }
}
