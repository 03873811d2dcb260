package com.meta.xyx.race.bean;

import java.io.Serializable;

/**
 * The user's own place in a game's score ranking.
 */
public class RankMine implements Serializable {
    private int rank;
    private double score;

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }
}
