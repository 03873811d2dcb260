package com.meta.xyx.bean;

import java.io.Serializable;

public class DistributeOptBean {

    public static class DataBean implements Serializable {
    }
}
