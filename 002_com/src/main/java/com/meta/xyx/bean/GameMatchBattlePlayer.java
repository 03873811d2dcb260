package com.meta.xyx.bean;

import java.util.List;

public class GameMatchBattlePlayer {
    private List<BattlePlayer> battlePlayerList;

    public List<BattlePlayer> getBattlePlayerList() {
        return battlePlayerList;
    }

    public static class BattlePlayer {
        private String portrait;
        private String nickName;
        private int points;

        public String getPortrait() {
            return portrait;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPoints() {
            return points;
        }
    }
}
