package com.meta.xyx.mod.cpl;

import com.meta.xyx.bean.BaseBean;

public class PostRecord extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
