package com.meta.xyx.dao;

public class TaskCompleteEvent {
    private int missionId;
    private String taskTitle;

    public int getMissionId() {
        return missionId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }
}
