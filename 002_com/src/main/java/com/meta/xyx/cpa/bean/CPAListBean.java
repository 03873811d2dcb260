package com.meta.xyx.cpa.bean;

public class CPAListBean {
    private String data;

    public String getData() {
        return data;
    }
}
