package com.meta.xyx.bean;

public class RongTokenBean {
    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
