package com.meta.xyx.coffers.bean;

/**
 * Whether the user won the coffers' grand prize: data {status} (1 won).
 */
public class CoffersPrizeStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
