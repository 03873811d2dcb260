package com.meta.xyx.coffers.bean;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/** The coffers' participants who earned most, first the biggest (amount in fen). */
public class ParticipationDataEntity extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int rank;
        private String nickName;
        private String portrait;
        private long amount;

        public int getRank() {
            return rank;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortrait() {
            return portrait;
        }

        public long getAmount() {
            return amount;
        }
    }
}
