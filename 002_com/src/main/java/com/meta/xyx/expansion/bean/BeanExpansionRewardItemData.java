package com.meta.xyx.expansion.bean;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/** The expansion games the user scored in one week, with the prize each one pays. */
public class BeanExpansionRewardItemData extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String packageName;
        private String appName;
        private long point;
        private long prizeAmount;
        /** 0 not settled or no prize, 1 to take, 2 taken. */
        private int prizeState;
        private String settlementStr;

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }

        public long getPoint() {
            return point;
        }

        public long getPrizeAmount() {
            return prizeAmount;
        }

        public int getPrizeState() {
            return prizeState;
        }

        public String getSettlementStr() {
            return settlementStr;
        }
    }
}
