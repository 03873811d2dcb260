package com.meta.xyx.bean.lucky;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/** The players whose scratch cards won the most, biggest first. */
public class PrizeResponse extends BaseBean {
    private List<Winner> data;

    public List<Winner> getData() {
        return data;
    }

    public static class Winner {
        private int rank;
        private String nickName;
        private long cashAmount;

        public int getRank() {
            return rank;
        }

        public String getNickName() {
            return nickName;
        }

        public long getCashAmount() {
            return cashAmount;
        }
    }
}
