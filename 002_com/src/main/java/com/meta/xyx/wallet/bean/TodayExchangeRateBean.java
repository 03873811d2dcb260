package com.meta.xyx.wallet.bean;

import com.meta.xyx.bean.BaseBean;

/**
 * Today's exchange rate: the gold coins that buy one yuan.
 */
public class TodayExchangeRateBean extends BaseBean {
    private long data;

    public long getData() {
        return data;
    }
}
