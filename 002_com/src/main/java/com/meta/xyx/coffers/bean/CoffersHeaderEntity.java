package com.meta.xyx.coffers.bean;

import com.meta.xyx.bean.BaseBean;

/** The coffers' head: the prize pool (fen), how many take part, and the user's cards. */
public class CoffersHeaderEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long totalPrize;
        private int participants;
        private int myCards;

        public long getTotalPrize() {
            return totalPrize;
        }

        public int getParticipants() {
            return participants;
        }

        public int getMyCards() {
            return myCards;
        }
    }
}
