package com.meta.xyx.bean.rank;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

/** This week's points ranking (rankservice/v2/points/weeklyRankInfo): the player's own place and the top list. */
public class PointWeeklyRank extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rankTitle;
        private long myPoints;
        private int myRank;
        private List<RankItem> rankList;

        public String getRankTitle() {
            return rankTitle;
        }

        public long getMyPoints() {
            return myPoints;
        }

        public int getMyRank() {
            return myRank;
        }

        public List<RankItem> getRankList() {
            return rankList;
        }
    }

    public static class RankItem {
        private String uuid;
        private String nickName;
        private String portrait;
        private long points;
        private int rank;
    }
}
