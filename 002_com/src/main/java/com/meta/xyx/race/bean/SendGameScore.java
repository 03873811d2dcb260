/*
 * Top-level result of sending a game score. It combines the score-side SendGameBean and the
 * AchievementBean. Neither field is initialized, so either may be null.
 */
package com.meta.xyx.race.bean;

import java.io.Serializable;

public class SendGameScore implements Serializable {
    private SendGameBean gameScoreByUUidAndPack;
    private AchievementBean achievement;

    public SendGameBean getGameScoreByUUidAndPack() {
        return gameScoreByUUidAndPack;
    }

    public void setGameScoreByUUidAndPack(SendGameBean gameScoreByUUidAndPack) {
        this.gameScoreByUUidAndPack = gameScoreByUUidAndPack;
    }

    public AchievementBean getAchievement() {
        return achievement;
    }

    public void setAchievement(AchievementBean achievement) {
        this.achievement = achievement;
    }
}
