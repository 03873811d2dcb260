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
        private String pack_name;
        private int level;
        private long game_score;
        private int value;

        public String getPack_name() {
            return pack_name;
        }

        public int getLevel() {
            return level;
        }

        public long getGame_score() {
            return game_score;
        }

        public int getValue() {
            return value;
        }

        public int getAvailable_level() {
            return available_level;
        }
    }
}
