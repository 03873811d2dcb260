package com.meta.xyx.coffers.bean;

public class CoffersPrizeStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
