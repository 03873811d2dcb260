/*
 * Pairs a MetaAppInfo, given at construction and replaceable later, with a download status string
 * that stays null until set.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.model.MetaAppInfo;

public class LocalInstalledAppBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String downloadStatus;
    private MetaAppInfo info;

    /**
     * The only constructor; info is stored unchecked, so null is accepted.
     */
    public LocalInstalledAppBean(MetaAppInfo info) {
        this.info = info;
    }


    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public MetaAppInfo getInfo() {
        return info;
    }

    public void setInfo(MetaAppInfo info) {
        this.info = info;
    }
}
