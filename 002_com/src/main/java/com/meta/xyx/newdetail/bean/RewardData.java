package com.meta.xyx.newdetail.bean;

import java.util.Collections;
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

    /**
     * Puts the reward tasks in the order the player reaches them: fewest minutes of play first.
     */
    public void sortData() {
        Collections.sort(taskList, (a, b) -> Integer.compare(a.minutes, b.minutes));
    }

    public static class TaskBean {
        private int minutes;
    }
}
