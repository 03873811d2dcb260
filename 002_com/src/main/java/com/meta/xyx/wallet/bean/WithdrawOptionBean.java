package com.meta.xyx.wallet.bean;

public class WithdrawOptionBean {

    public static class DataBean {
    }
}
