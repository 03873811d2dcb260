/*
 * Holds the score side of a submitted game result: the historical score, the next target wrapped
 * in NextScoreInfo, and lists of the completed score thresholds and achievements. A historyScore
 * exists both here and inside nextScoreValue. These are separate fields, so nothing here keeps
 * them equal.
 */
package com.meta.xyx.race.bean;

import java.io.Serializable;
import java.util.List;

public class SendGameBean implements Serializable {
    //历史成绩
    private long historyScore;
    //下一个分值目标
    private NextScoreInfo nextScoreValue;
    //完成的分数列表
    private List<GameScoreInfo> completedGameScores;

    /**
     * Shares the AchieveInfo element type with AchievementBean.info.
     */
    private List<AchieveInfo> completedGameAchievements;

    public long getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(long historyScore) {
        this.historyScore = historyScore;
    }

    public NextScoreInfo getNextScoreValue() {
        return nextScoreValue;
    }

    public void setNextScoreValue(NextScoreInfo nextScoreValue) {
        this.nextScoreValue = nextScoreValue;
    }

    /**
     * Null until set, because no empty list is created by default.
     */
    public List<GameScoreInfo> getCompletedGameScores() {
        return completedGameScores;
    }

    public void setCompletedGameScores(List<GameScoreInfo> completedGameScores) {
        this.completedGameScores = completedGameScores;
    }

    public List<AchieveInfo> getCompletedGameAchievements() {
        return completedGameAchievements;
    }

    public void setCompletedGameAchievements(List<AchieveInfo> completedGameAchievements) {
        this.completedGameAchievements = completedGameAchievements;
    }
}
