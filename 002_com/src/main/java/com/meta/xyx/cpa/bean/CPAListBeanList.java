package com.meta.xyx.cpa.bean;

/**
 * One CPA app: what installing it pays (currencyType GOLD or CASH) and how far the user got
 * (status).
 */
public class CPAListBeanList {
    private int cpaId;
    private String packageName;
    private String appName;
    private String cpaDesc;
    private String iconUrl;
    private String apkUrl;
    private String md5;
    private long fileSize;
    private String currencyType;
    private int currencyValue;
    private int status;
    private int installPosition;

    public int getCpaId() {
        return cpaId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getCpaDesc() {
        return cpaDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public int getCurrencyValue() {
        return currencyValue;
    }

    public int getStatus() {
        return status;
    }

    public int getInstallPosition() {
        return installPosition;
    }
}
