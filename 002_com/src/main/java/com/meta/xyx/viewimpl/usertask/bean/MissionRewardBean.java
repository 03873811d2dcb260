package com.meta.xyx.viewimpl.usertask.bean;

import com.meta.xyx.dao.bean.TaskNewMissionInfo.DataBean;

public class MissionRewardBean {
    private DataBean info;

    public void setInfo(DataBean info) {
        this.info = info;
    }
}
