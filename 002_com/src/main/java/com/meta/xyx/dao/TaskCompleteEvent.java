package com.meta.xyx.dao;

public class TaskCompleteEvent {
    private int missionId;
    private String taskTitle;

    public TaskCompleteEvent(int missionId, String taskTitle) {
        this.missionId = missionId;
        this.taskTitle = taskTitle;
    }

    public int getMissionId() {
        return missionId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }
}
