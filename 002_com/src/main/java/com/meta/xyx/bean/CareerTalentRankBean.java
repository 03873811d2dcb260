package com.meta.xyx.bean;

import java.util.List;

/**
 * Rankings of the players: who earned how much (amount in fen).
 */
public class CareerTalentRankBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyRankingInfoBean> list;

        public List<MyRankingInfoBean> getList() {
            return list;
        }

        public static class MyRankingInfoBean {
            private int rank;
            private String uuid;
            private String nickName;
            private String portrait;
            private int amount;

            public int getRank() {
                return rank;
            }

            public String getUuid() {
                return uuid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
