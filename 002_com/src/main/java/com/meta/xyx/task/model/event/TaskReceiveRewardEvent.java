package com.meta.xyx.task.model.event;

import com.meta.xyx.viewimpl.usertask.bean.MissionRewardBean;

/**
 * A mission's reward was taken; the reward carries the mission's definition.
 */
public class TaskReceiveRewardEvent {
    private final MissionRewardBean data;

    public TaskReceiveRewardEvent(MissionRewardBean data) {
        this.data = data;
    }

    public MissionRewardBean getData() {
        return data;
    }
}
