/*
 * Pairs a history score, a long that stays 0 until set, with the next GameScoreInfo entry, which
 * stays null until set; both are plain mutable fields.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.bean;

import com.meta.xyx.bean.GameScoreInfo;

import java.io.Serializable;

public class NextScoreInfo implements Serializable {
    private long historyScore;
    private GameScoreInfo nextGameScore;

    public long getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(long historyScore) {
        this.historyScore = historyScore;
    }

    public GameScoreInfo getNextGameScore() {
        return nextGameScore;
    }

    public void setNextGameScore(GameScoreInfo nextGameScore) {
        this.nextGameScore = nextGameScore;
    }
}
