package com.meta.xyx.view.webview.jsbridge;

/** A page's calls about the app's games: download, install, open and play time. */
public interface IJs4Download {
    void downloadApkByPkg(String pkgName);

    void stopDownload(String pkgName);

    boolean isDownloaded(String pkgName);

    String getImei();

    String getOnlyId();

    boolean isInstalledPkg(String pkgName);

    void isInstallPkgsByHistory();

    void openApp(String pkgName);

    void fetchPkgPlayTime(long start, long end, String pkgName);

    void installApk(String pkgName);

    boolean hasPermission(String permission);

    void requestPermission(String permission);
}
