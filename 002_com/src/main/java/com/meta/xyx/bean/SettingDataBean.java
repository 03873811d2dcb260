package com.meta.xyx.bean;

public class SettingDataBean {
    private String v;

    public String getV() {
        return v;
    }
}
