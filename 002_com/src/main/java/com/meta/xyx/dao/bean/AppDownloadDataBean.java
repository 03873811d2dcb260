package com.meta.xyx.dao.bean;

/**
 * A game download the app started (table APP_DOWNLOAD_DATA_BEAN): what it is, how far it got and
 * whether the app has reminded the user of it.
 */
public class AppDownloadDataBean {
    private Long id;
    private String packageName;
    private String appName;
    private long apkSize;
    private int priority;
    private int isCps;
    private boolean isApkStreaming;
    private boolean isCompleteDownload;
    private boolean isSuperRecommand;
    private boolean isEveryDayRecommand;
    private boolean hasPulledUp;
    private long timestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIsCps() {
        return isCps;
    }

    public void setIsCps(int isCps) {
        this.isCps = isCps;
    }

    public boolean getIsApkStreaming() {
        return isApkStreaming;
    }

    public void setIsApkStreaming(boolean isApkStreaming) {
        this.isApkStreaming = isApkStreaming;
    }

    public boolean getIsCompleteDownload() {
        return isCompleteDownload;
    }

    public void setIsCompleteDownload(boolean isCompleteDownload) {
        this.isCompleteDownload = isCompleteDownload;
    }

    public boolean getIsSuperRecommand() {
        return isSuperRecommand;
    }

    public void setIsSuperRecommand(boolean isSuperRecommand) {
        this.isSuperRecommand = isSuperRecommand;
    }

    public boolean getIsEveryDayRecommand() {
        return isEveryDayRecommand;
    }

    public void setIsEveryDayRecommand(boolean isEveryDayRecommand) {
        this.isEveryDayRecommand = isEveryDayRecommand;
    }

    public boolean getHasPulledUp() {
        return hasPulledUp;
    }

    public void setHasPulledUp(boolean hasPulledUp) {
        this.hasPulledUp = hasPulledUp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
