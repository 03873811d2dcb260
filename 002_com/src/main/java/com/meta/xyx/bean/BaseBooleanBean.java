package com.meta.xyx.bean;

public class BaseBooleanBean extends BaseBean {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
