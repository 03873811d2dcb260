/*
 * Serializable pair of a history score, held as a String, and the next GameScoreInfo. Both fields
 * are null until set, and the setters store values without checks.
 */
package com.meta.xyx.race;

import com.meta.xyx.bean.GameScoreInfo;

import java.io.Serializable;

public class AchieveAndTargetResponse implements Serializable {

    private String historyScore;
    private GameScoreInfo nextGameScore;

    public String getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(String historyScore) {
        this.historyScore = historyScore;
    }

    public GameScoreInfo getNextGameScore() {
        return nextGameScore;
    }

    public void setNextGameScore(GameScoreInfo nextGameScore) {
        this.nextGameScore = nextGameScore;
    }
}
