package com.meta.android.bobtail.manager;

import android.app.Activity;
import android.content.Context;

import com.meta.android.bobtail.SdkConfig;

/**
 * Holds what the host gave the SDK at init: its context and configuration.
 */
public final class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    private Context context;
    private SdkConfig config;
    private InstallListener installListener;
    private DownloadCallback downloadCallback;

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    private AdManager2() {
    }

    public void init(Context context, SdkConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    /**
     * The host app's package and name stand for the channel the ads are shown in.
     */
    public String getChannelPackage() {
        return context == null ? null : context.getPackageName();
    }

    public String getChannelName() {
        return config == null ? null : config.getAppName();
    }

    public boolean isNotificationEnabled() {
        return config != null && config.isShowNotification();
    }

    public String getChannelId() {
        return "bobtail_download";
    }

    /**
     * Base URL of the ad server: the system property metaapp.server. Without it no request leaves the device.
     */
    public String getServerUrl() {
        return System.getProperty("metaapp.server", "");
    }

    public InstallListener getInstallListener() {
        return installListener;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public interface InstallListener {
        void onInstalled(String adId, String packageName, String appName);
    }

    public interface DownloadCallback {
        void onClickDownload(Activity activity, String adId, String packageName, String appName);

        void onDownloadStart(String adId, String packageName, String appName);

        void onDownloadProgress(String adId, String packageName, String appName, long downloadSize, long fileSize);

        void onDownloadFinish(String adId, String packageName, String appName, boolean success);

        void onInstalling(String adId, String packageName, String appName);
    }
}
