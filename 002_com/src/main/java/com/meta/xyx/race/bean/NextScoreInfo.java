/*
 * Pairs a player's historyScore with the next GameScoreInfo target. SendGameBean holds one of
 * these as nextScoreValue.
 */
package com.meta.xyx.race.bean;

import java.io.Serializable;

public class NextScoreInfo implements Serializable {

    /**
     * Kept as a long, like the score fields of GameScoreInfo.
     */
    private long historyScore;
    //下一个游戏得分目标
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
