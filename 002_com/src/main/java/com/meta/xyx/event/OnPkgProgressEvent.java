/*
 * A mutable holder for one package's download state: progress, package name, a DownloadStatus
 * value and an optional list position and app info. Both constructors set progress, name and
 * status, and every field can later be changed through its setter. toString reports progress, name
 * and status only.
 */
package com.meta.xyx.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.model.MetaAppInfo;

/**
 * 描述: 传递pkg信息
 */
public class OnPkgProgressEvent {
    /**
     * PatchProxy reads this hook in toString; when a Robust patch is loaded for this class, the
     * call goes to the patch instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 下载进度
     */
    private float progress;
    /**
     * metaApp应用名称
     */
    private String pkgName;
    /**
     * 当前包的状态，带类型安全
     */
    private DownloadStatus status;

    /**
     * 当前下载条目的postion
     */
    private int mPos;

    /**
     * mPos stays 0 and info stays null, so getPos returns 0 until setPos is called.
     */
    public OnPkgProgressEvent(float progress, String pkgName, DownloadStatus status) {
        this.progress = progress;
        this.pkgName = pkgName;
        this.status = status;
    }

    public OnPkgProgressEvent(float progress, String pkgName, DownloadStatus status, int pos) {
        this.progress = progress;
        this.pkgName = pkgName;
        this.status = status;
        this.mPos = pos;
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Neither constructor assigns this; setInfo is the only way it becomes non-null.
     */
    private MetaAppInfo info;


    public MetaAppInfo getInfo() {
        return info;
    }

    public void setInfo(MetaAppInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // If PatchProxy reports a patch for this method, the patch's string is returned and the
        // body below never runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3045, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3045, null, String.class);
        }
        // mPos and info are left out, so two events that differ only in position or app info print
        // the same text.
        return "OnPkgProgressEvent{" +
                "progress=" + progress +
                ", pkgName='" + pkgName + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * 描述：定义枚举定义更严格的限制枚举包状态变量
     */
    public enum DownloadStatus {
        /**
         * Four states, covering a finished, interrupted, failed or ongoing download.
         */
        SUCCESS, INTERRUPT, FAILURE, LOADING;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
