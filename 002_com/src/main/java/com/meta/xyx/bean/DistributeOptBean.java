package com.meta.xyx.bean;

public class DistributeOptBean {

    public static class DataBean {
    }
}
