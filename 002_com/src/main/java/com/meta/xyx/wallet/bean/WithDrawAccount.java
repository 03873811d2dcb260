package com.meta.xyx.wallet.bean;

import com.meta.xyx.bean.BaseBean;

/**
 * The WeChat account bound for withdrawing: data {k, v}, v the open id.
 */
public class WithDrawAccount extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String v;

        public String getV() {
            return v;
        }
    }
}
