package com.meta.android.bobtail.api;

/**
 * Hears one APK download: the ad's key and the APK's file name come with each call.
 */
public interface ApkDownloadListener {

    void onDownloadStart(String url, String apkFilePath);

    void onDownloadProgress(String url, String apkFilePath, long downloadSize, long fileSize);

    void onDownloadSuccess(String url, String apkFilePath);

    void onDownloadFailed(String url, String apkFilePath, int errorCode, String errorMsg);
}
