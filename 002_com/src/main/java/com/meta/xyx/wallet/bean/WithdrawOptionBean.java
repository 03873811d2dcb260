package com.meta.xyx.wallet.bean;

import java.util.List;

/**
 * The amounts that can be withdrawn: data [{id, amount (fen), enough (the balance covers it)}].
 */
public class WithdrawOptionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long amount;
        private boolean enough;

        public long getAmount() {
            return amount;
        }

        public boolean isEnough() {
            return enough;
        }
    }
}
