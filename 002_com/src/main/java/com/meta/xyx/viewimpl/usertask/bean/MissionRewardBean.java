package com.meta.xyx.viewimpl.usertask.bean;

import com.meta.xyx.dao.bean.TaskNewMissionInfo.DataBean;

/**
 * The answer to a mission's reward request, with the mission's definition that the app adds.
 */
public class MissionRewardBean {
    private DataBean info;

    public DataBean getInfo() {
        return info;
    }

    public void setInfo(DataBean info) {
        this.info = info;
    }
}
