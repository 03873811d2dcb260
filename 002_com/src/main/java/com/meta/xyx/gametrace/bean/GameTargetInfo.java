package com.meta.xyx.gametrace.bean;

import java.util.List;

public class GameTargetInfo {
    private List<GameTargetInfo.GameScoreBean> gameScore;
    private String result;

    public List<GameTargetInfo.GameScoreBean> getGameScore() {
        return gameScore;
    }

    public String getResult() {
        return result;
    }

    public static class GameScoreBean {
        private int available_level;

        public int getAvailable_level() {
            return available_level;
        }
    }
}
