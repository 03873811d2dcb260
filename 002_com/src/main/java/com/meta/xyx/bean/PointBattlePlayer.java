package com.meta.xyx.bean;

public class PointBattlePlayer {
    private String battlePlayerList;

    public String getBattlePlayerList() {
        return battlePlayerList;
    }
}
