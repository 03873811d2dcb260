/*
 * Top-level holder that joins a SendGameBean, stored as gameScoreByUUidAndPack, with an
 * AchievementBean; either part stays null until its setter runs, and nothing here checks them.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.bean;

import java.io.Serializable;

public class SendGameScore implements Serializable{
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
