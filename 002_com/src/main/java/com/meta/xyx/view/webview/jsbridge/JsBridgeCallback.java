package com.meta.xyx.view.webview.jsbridge;

import android.app.Activity;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/** What a page's calls through {@link JsBridge} open or do in the app. */
public interface JsBridgeCallback {
    void onCampaignWebToLuck(Activity activity);

    void onCampaignWebToGameLibrary(Activity activity);

    void onCampaignWebToChallenge(Activity activity);

    void onCampaignWebToTask(Activity activity);

    void onCampaignWebToPersonal(Activity activity);

    void onCampaignWebToPwdActivity(Activity activity);

    void onCampaignWebToWithDrawActivity(Activity activity);

    void onCampaignWebToWebActivity(Activity activity, String title, String url);

    void onCampaignWebToLoginActivity(Activity activity);

    void onCampaignWebToShareImage(Activity activity, String imageUrl);

    void onOpenCustomerService(Activity activity, String content, String imageUrl);

    boolean onActiveJump(Activity activity, String code, String data);

    void onOpenGameDetail(Activity activity, int gameId, int type);

    boolean onPlayGame(Activity activity, String pkgName);

    /** The installed ones of the games, in what form the page gets them (their package names). */
    @SuppressWarnings("rawtypes")
    List onGetInternalInstalledApp(List<MetaAppInfo> allApp);

    String onGetTodayStep();

    void onExec(Activity activity, String s);

    void onDownloadApkByPkg(MetaAppInfo metaAppInfo);

    void onStopDownload(String pkgName);

    boolean onIsInstalledPkg(String pkgName);

    void onOpenApp(Activity activity, String packName);

    boolean onFetchPkgPlayTime(String pkgName);
}
