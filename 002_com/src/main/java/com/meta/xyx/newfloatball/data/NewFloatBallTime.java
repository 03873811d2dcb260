package com.meta.xyx.newfloatball.data;

import com.meta.xyx.bean.BaseBean;

public class NewFloatBallTime extends BaseBean {
    private long data;

    public long getData() {
        return data;
    }
}
