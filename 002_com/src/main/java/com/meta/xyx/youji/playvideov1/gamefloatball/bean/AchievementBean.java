/*
 * Holds one achievement payload: a list of AchieveInfo entries tagged with a package name and a
 * UUid, each read and written through a plain getter and setter.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meta.xyx.bean.AchieveInfo;

import java.io.Serializable;
import java.util.List;

public class AchievementBean implements Serializable {
    @Expose
    @SerializedName("info")
    private List<AchieveInfo> info;
    @Expose
    @SerializedName("packName")
    private String packName;
    /**
     * The JSON key keeps the mixed-case spelling UUid, so renaming the field does not change the
     * key.
     */
    @Expose
    @SerializedName("UUid")
    private String UUid;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getUUid() {
        return UUid;
    }

    public void setUUid(String UUid) {
        this.UUid = UUid;
    }

    public List<AchieveInfo> getInfo() {
        return info;
    }

    public void setInfo(List<AchieveInfo> info) {
        this.info = info;
    }
}
