/*
 * Wraps the achievement result for one user and game: the user's UUid, the game packName and a
 * list of AchieveInfo entries. Gson fills each field from the JSON key named in its
 * @SerializedName.
 */
package com.meta.xyx.race.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//发送游戏成绩后返回的成就信息
public class AchievementBean implements Serializable {
    /**
     * The JSON key is "UUid" with this exact case.
     */
    @Expose
    @SerializedName("UUid")
    private String UUid;
    /**
     * Gson leaves this null when the key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("info")
    private List<AchieveInfo> info;
    @Expose
    @SerializedName("packName")
    private String packName;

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
