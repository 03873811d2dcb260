package com.meta.xyx.campaign.bean;

import java.util.List;

public class RankingInfo {
    private String totalNum;
    private List<RankingInfo.RankListBean> dailyRankList;
    private List<RankingInfo.RankListBean> rankList;

    public String getTotalNum() {
        return totalNum;
    }

    public List<RankingInfo.RankListBean> getDailyRankList() {
        return dailyRankList;
    }

    public List<RankingInfo.RankListBean> getRankList() {
        return rankList;
    }

    public static class RankListBean {
        private String userName;
        private int cashAmount;
        private String goldAmount;
        private String portraitUrl;

        public String getUserName() {
            return userName;
        }

        public int getCashAmount() {
            return cashAmount;
        }

        public String getGoldAmount() {
            return goldAmount;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }
    }
}
