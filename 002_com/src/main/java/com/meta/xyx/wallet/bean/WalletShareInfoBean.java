package com.meta.xyx.wallet.bean;

import java.util.List;

public class WalletShareInfoBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
