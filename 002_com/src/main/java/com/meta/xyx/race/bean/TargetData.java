/*
 * Holds the score targets of one game: a result string, the user's status entries as
 * GameScoreUserStatuses, and the GameScoreInfo thresholds. Gson fills each field from the JSON key
 * named in its @SerializedName.
 */
package com.meta.xyx.race.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//目标游戏中存在的游戏成绩
public class TargetData implements Serializable {

    /**
     * Kept as a raw String; this class does no parsing or status check on it.
     */
    @Expose
    @SerializedName("result")
    private String result;

    /**
     * Independent of gameScoreInfo; nothing here pairs entries of the two lists by index or id.
     */
    @Expose
    @SerializedName("gameScoreUserStatuses")
    private List<GameScoreUserStatuses> gameScoreUserStatuses;

    @Expose
    @SerializedName("gameScoreInfo")
    private List<GameScoreInfo> gameScoreInfo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<GameScoreUserStatuses> getGameScoreUserStatuses() {
        return gameScoreUserStatuses;
    }

    public void setGameScoreUserStatuses(List<GameScoreUserStatuses> gameScoreUserStatuses) {
        this.gameScoreUserStatuses = gameScoreUserStatuses;
    }

    public List<GameScoreInfo> getGameScoreInfo() {
        return gameScoreInfo;
    }

    public void setGameScoreInfo(List<GameScoreInfo> gameScoreInfo) {
        this.gameScoreInfo = gameScoreInfo;
    }
}
