package com.meta.xyx.bean;

/**
 * One remote setting: {@code data.k} is its key, {@code data.v} its value.
 */
public class SettingBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
