package com.meta.xyx.newfloatball.data;

import com.meta.xyx.bean.BaseBean;

public class NewFloatBallStars extends BaseBean {
    private int data;

    public int getData() {
        return data;
    }
}
