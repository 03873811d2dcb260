package com.meta.xyx.bean;

public class LockLocationBean {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
