/*
 * Carries a ranking response: two lists of RankingFight entries read from the JSON keys rankings
 * and percent, and one RankMine entry under rank. Fields are set and read only through their
 * paired accessors, and the setters store the caller's objects without checks or copying.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.bean;

import com.meta.xyx.race.bean.RankMine;
import com.meta.xyx.race.bean.RankingFight;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetRankingBean implements Serializable {
    @Expose
    @SerializedName("rankings")
    private List<RankingFight> rankings;
    /**
     * A single object rather than a list, unlike the two neighbouring fields.
     */
    @Expose
    @SerializedName("rank")
    private RankMine rank;
    @Expose
    @SerializedName("percent")
    private List<RankingFight> percent;

    public List<RankingFight> getRankings() {
        return rankings;
    }

    public void setRankings(List<RankingFight> rankings) {
        this.rankings = rankings;
    }

    public RankMine getRank() {
        return rank;
    }

    public void setRank(RankMine rank) {
        this.rank = rank;
    }

    public List<RankingFight> getPercent() {
        return percent;
    }

    public void setPercent(List<RankingFight> percent) {
        this.percent = percent;
    }
}
