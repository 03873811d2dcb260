package com.meta.xyx.dao.bean;

public class AppDownloadDataBean {
    private String packageName;
    private long timestamp;
    private boolean isCompleteDownload;
    private boolean isApkStreaming;
    private String appName;
    private long apkSize;
    private int priority;
    private int isCps;
    private boolean isSuperRecommand;
    private boolean isEveryDayRecommand;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getIsCompleteDownload() {
        return isCompleteDownload;
    }

    public void setIsCompleteDownload(boolean isCompleteDownload) {
        this.isCompleteDownload = isCompleteDownload;
    }

    public void setIsApkStreaming(boolean isApkStreaming) {
        this.isApkStreaming = isApkStreaming;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIsCps(int isCps) {
        this.isCps = isCps;
    }

    public void setIsSuperRecommand(boolean isSuperRecommand) {
        this.isSuperRecommand = isSuperRecommand;
    }

    public void setIsEveryDayRecommand(boolean isEveryDayRecommand) {
        this.isEveryDayRecommand = isEveryDayRecommand;
    }
}
