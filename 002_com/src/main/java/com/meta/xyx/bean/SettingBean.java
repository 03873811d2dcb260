package com.meta.xyx.bean;

/**
 * One remote setting as the server answers it.
 */
public class SettingBean extends BaseBean {
    private SettingDataBean data;

    public SettingDataBean getData() {
        return data;
    }
}
