/*
 * Holds descriptive data about one installed app: package and app names, version name and code,
 * icon, APK path, first-install and last-update times, and APK size. Each value has a plain getter
 * and setter with no checks, so any value, including null, is stored exactly as given. toString
 * prints every field for logging.
 */
package com.meta.xyx.bean;

import android.graphics.drawable.Drawable;

public class InstallInfoBean {
    private String PackageName;
    private String AppName;
    private String VersionName;
    private int VersionCode;
    /**
     * The Drawable is held by reference, so the icon stays reachable for as long as this bean is
     * reachable.
     */
    private Drawable AppIcon;
    private String ApkPath;
    /**
     * Three long fields share one declaration. The times and the size keep whatever units the
     * caller supplies, and all three are 0 until set.
     */
    private long firstInstalltime, lastUpdateTime, ApkSize;

    public long getApkSize() {
        return ApkSize;
    }

    public void setApkSize(long apkSize) {
        ApkSize = apkSize;
    }

    public long getFirstInstalltime() {
        return firstInstalltime;
    }

    public void setFirstInstalltime(long firstInstalltime) {
        this.firstInstalltime = firstInstalltime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public Drawable getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        AppIcon = appIcon;
    }

    public String getApkPath() {
        return ApkPath;
    }

    public void setApkPath(String apkPath) {
        ApkPath = apkPath;
    }

    @Override
    public String toString() {
        return "InstallInfoBean{" +
                "PackageName='" + PackageName + '\'' +
                ", AppName='" + AppName + '\'' +
                ", VersionName='" + VersionName + '\'' +
                ", VersionCode=" + VersionCode +
                ", AppIcon=" + AppIcon +
                ", ApkPath='" + ApkPath + '\'' +
                ", firstInstalltime=" + firstInstalltime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", ApkSize=" + ApkSize +
                '}';
    }
}
