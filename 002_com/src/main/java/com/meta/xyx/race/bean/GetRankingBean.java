/*
 * Carries one ranking response: a RankingFight list under "rankings", the caller's own RankMine
 * under "rank", and a second RankingFight list under "percent". Gson fills each field from the key
 * in its @SerializedName.
 */
package com.meta.xyx.race.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetRankingBean implements Serializable {
    @Expose
    @SerializedName("rankings")
    private List<RankingFight> rankings;
    @Expose
    @SerializedName("rank")
    private RankMine rank;
    /**
     * Same element type as rankings but a separate list; nothing here links entries of the two
     * lists.
     */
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
