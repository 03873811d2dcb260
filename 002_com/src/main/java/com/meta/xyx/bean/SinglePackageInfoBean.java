package com.meta.xyx.bean;

public class SinglePackageInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
