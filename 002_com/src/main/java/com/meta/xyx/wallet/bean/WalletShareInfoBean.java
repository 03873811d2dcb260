package com.meta.xyx.wallet.bean;

import java.util.List;

/**
 * The gold the share mission pays: data [{missionId, value}].
 */
public class WalletShareInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long value;

        public long getValue() {
            return value;
        }
    }
}
