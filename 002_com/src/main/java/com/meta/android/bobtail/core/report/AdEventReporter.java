package com.meta.android.bobtail.core.report;

import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.stats.report.AdStatsReporter;

/**
 * The ad's events as the loader, the APK cache and the landing page name them, sent as the stats events they are.
 */
public final class AdEventReporter {

    public static void reportRequest() {
        AdStatsReporter.reportAdRequest();
    }

    public static void reportRequestError(int code, String msg) {
        AdStatsReporter.reportAdRequestFail(code, msg);
    }

    public static void reportRequestSuccess(AdInfo adInfo) {
        AdStatsReporter.reportRequestSuccess(adInfo);
    }

    public static void reportLoadSuccess(AdInfo adInfo) {
        AdStatsReporter.reportDownloadSuccess(adInfo);
    }

    public static void reportLoadError(AdInfo adInfo, int code, String msg) {
        AdStatsReporter.reportDownloadFail(adInfo, code, msg);
    }

    public static void reportInstalled(AdInfo adInfo) {
        AdStatsReporter.reportInstallSuccess(adInfo);
    }

    public static void reportDownloadSuccess(AdInfo adInfo) {
        AdStatsReporter.reportDownloadSuccess(adInfo);
    }

    public static void reportDownloadSuccess(AdInfo adInfo, String url, long rewardDuration) {
        AdStatsReporter.reportDownloadSuccess(adInfo);
    }

    public static void reportDownloadFailed(AdInfo adInfo, String url, long rewardDuration, int code, String msg) {
        AdStatsReporter.reportDownloadFail(adInfo, code, msg);
    }

    /**
     * Download progress is no stats event; only its start and end are.
     */
    public static void reportDownloadProgress(AdInfo adInfo, long downloadSize, long fileSize, long rewardDuration) {
    }

    public static void reportDownloadClick(AdInfo adInfo, long rewardDuration) {
        AdStatsReporter.reportWebDownload(adInfo);
    }

    public static void reportDownloadStart(AdInfo adInfo, long rewardDuration) {
        AdStatsReporter.reportWebDownloadSuccess(adInfo);
    }

    public static void reportInstallClick(AdInfo adInfo, String url, long rewardDuration) {
        AdStatsReporter.reportWebInstall(adInfo);
    }

    public static void reportAppOpen(AdInfo adInfo, String url, long rewardDuration) {
        AdStatsReporter.reportWebLaunch(adInfo);
    }

    public static void reportDeepLinkOpen(AdInfo adInfo, long rewardDuration) {
        AdStatsReporter.reportClickDeeplinkSuccess(adInfo);
    }
}
