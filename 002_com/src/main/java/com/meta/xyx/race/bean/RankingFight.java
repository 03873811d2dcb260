package com.meta.xyx.race.bean;

import java.io.Serializable;

/**
 * One player in a game's score ranking.
 */
public class RankingFight implements Serializable {
    private int rank;
    private double score;
    private String userName;
    private String portrait;
    private int sex;
    private String text;
    /** The share of players this score beats, e.g. "85%", and the number of them. */
    private String percent;
    private int number;

    public String getPercent() {
        return percent;
    }

    public int getNumber() {
        return number;
    }

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSex() {
        return sex;
    }

    public String getText() {
        return text;
    }
}
