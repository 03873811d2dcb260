package com.meta.xyx.bean;

/**
 * One remote setting: k is its key, v its value.
 */
public class SettingDataBean {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }
}
