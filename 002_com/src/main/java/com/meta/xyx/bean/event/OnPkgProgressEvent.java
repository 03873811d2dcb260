package com.meta.xyx.bean.event;

public class OnPkgProgressEvent {
    public String DownloadStatus;
    private String status;
    private String pkgName;
    private float progress;
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public String getPkgName() {
        return pkgName;
    }

    public float getProgress() {
        return progress;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
    }
}
