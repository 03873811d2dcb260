package com.meta.xyx.newhome.bean;

public class GetLuckyRedResBean {
    private int value;
    private String currencyType;

    public int getValue() {
        return value;
    }

    public String getCurrencyType() {
        return currencyType;
    }
}
