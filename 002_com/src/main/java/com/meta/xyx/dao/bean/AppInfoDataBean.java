package com.meta.xyx.dao.bean;

public class AppInfoDataBean {
    private boolean isInstall;
    private int isShow;
    private String packageName;
    private long hideTime;
    private int reShowCount;
    private String appName;
    private int ignoreCount;
    private String iconUrl;
    private long updateTime;
    private String apkUrl;
    private String versionName;
    private String platform;

    public boolean getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getHideTime() {
        return hideTime;
    }

    public void setHideTime(long hideTime) {
        this.hideTime = hideTime;
    }

    public int getReShowCount() {
        return reShowCount;
    }

    public void setReShowCount(int reShowCount) {
        this.reShowCount = reShowCount;
    }

    public String getAppName() {
        return appName;
    }

    public int getIgnoreCount() {
        return ignoreCount;
    }

    public void setIgnoreCount(int ignoreCount) {
        this.ignoreCount = ignoreCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
