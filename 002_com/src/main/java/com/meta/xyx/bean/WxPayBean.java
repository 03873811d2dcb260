package com.meta.xyx.bean;

public class WxPayBean {
    private String data;

    public String getData() {
        return data;
    }
}
