package com.meta.xyx.newfloatball.data;

import com.meta.xyx.bean.BaseBean;

public class NewFloatBallTime extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
