package com.meta.xyx.bean;

/** The password red packet's answer: data.amount is what it paid. */
public class PasswordRedpacketBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
