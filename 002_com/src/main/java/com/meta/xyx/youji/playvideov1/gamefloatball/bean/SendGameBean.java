/*
 * Groups the score state for one game: a history score, a NextScoreInfo, and lists of completed
 * GameScoreInfo and AchieveInfo entries. NextScoreInfo carries its own history score, so this
 * object holds two history-score values that nothing here keeps in step.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.bean;

import com.meta.xyx.bean.AchieveInfo;
import com.meta.xyx.bean.GameScoreInfo;

import java.io.Serializable;
import java.util.List;

public class SendGameBean implements Serializable {
    private long historyScore;
    private NextScoreInfo nextScoreValue;
    /**
     * Both lists stay null until set, and the setters store the caller's list itself, so later
     * changes to that list show here.
     */
    private List<GameScoreInfo> completedGameScores;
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
