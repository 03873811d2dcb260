package com.meta.xyx.bean;

public class BaseBooleanBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
