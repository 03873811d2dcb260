/*
 * Describes one score threshold for a game: its package, a reached flag in level, the score and
 * its id, plus value and value_type. The package and the score each appear twice, as
 * game_pack/game_score and gamePack/gameScore. These are separate fields with separate accessors,
 * so each copy is filled only through its own spelling.
 */
package com.meta.xyx.race.bean;

import java.io.Serializable;

public class GameScoreInfo implements Serializable {
    //对应的游戏包名
    private String game_pack;
    //是否已达成改分值 0，已达成
    private int level;
    //已达到的分值/领取的分值
    private long game_score;
    //已达到的分值的id
    private int id;

    /**
     * An int, while both score fields are long; no code here relates it to them.
     */
    private int value;
    //分值类型
    private int value_type;

    private String gamePack;

    private long gameScore;

    public int getValue_type() {
        return value_type;
    }

    public void setValue_type(int value_type) {
        this.value_type = value_type;
    }

    /**
     * Per the field note, 0 means the threshold is reached; no other value is given a meaning in
     * this class.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Paired with setGame_score further down. Both use game_score, not gameScore.
     */
    public long getGame_score() {
        return game_score;
    }

    public String getGamePack() {
        return gamePack;
    }

    public void setGamePack(String gamePack) {
        this.gamePack = gamePack;
    }

    public long getGameScore() {
        return gameScore;
    }

    public void setGameScore(long gameScore) {
        this.gameScore = gameScore;
    }

    public void setGame_score(long game_score) {
        this.game_score = game_score;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGame_pack() {
        return game_pack;
    }

    public void setGame_pack(String game_pack) {
        this.game_pack = game_pack;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
