package com.meta.xyx.bean.archive;

/** A game's cloud-save settings: whether a save from another version of the game may replace the local one. */
public class ArchiveCfg {
    private boolean ableCover;
    private String apkHashCode;

    public boolean isAbleCover() {
        return ableCover;
    }

    public String getApkHashCode() {
        return apkHashCode;
    }
}
