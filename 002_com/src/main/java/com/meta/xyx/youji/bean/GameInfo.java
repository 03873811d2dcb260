package com.meta.xyx.youji.bean;

import com.meta.xyx.bean.game.Game;

/**
 * A played game of the older home's lists, with how many of its achievements the user has completed and the user's
 * rank in it.
 */
public class GameInfo {
    private Game metaAppInfo;
    private int gameCompletedAchievement;
    private int gameTotalAchievement;
    private String myRankPercent;
    private Integer myRank;

    public Game getMetaAppInfo() {
        return metaAppInfo;
    }

    public int getGameCompletedAchievement() {
        return gameCompletedAchievement;
    }

    public int getGameTotalAchievement() {
        return gameTotalAchievement;
    }

    /** The user's rank among the game's players as a percent text, e.g. "5%"; empty when the rank is a number. */
    public String getMyRankPercent() {
        return myRankPercent;
    }

    public Integer getMyRank() {
        return myRank;
    }
}
