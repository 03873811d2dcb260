package com.meta.xyx.bean;

public class SettingBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
