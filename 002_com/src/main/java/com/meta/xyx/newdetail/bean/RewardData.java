package com.meta.xyx.newdetail.bean;

import java.util.List;

public class RewardData {
    private RewardData.TaskBean partitionData;
    private List<RewardData.TaskBean> taskList;

    public RewardData.TaskBean getPartitionData() {
        return partitionData;
    }

    public List<RewardData.TaskBean> getTaskList() {
        return taskList;
    }

    public static class TaskBean {
    }
}
