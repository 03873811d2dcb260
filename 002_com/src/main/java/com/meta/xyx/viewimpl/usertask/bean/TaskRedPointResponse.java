package com.meta.xyx.viewimpl.usertask.bean;

/** Whether a task waits for the user (its reward or its doing); posted so the task tab shows its dot. */
public class TaskRedPointResponse {
    private String result;
    private boolean redPoint;

    public String getResult() {
        return result;
    }

    public boolean isRedPoint() {
        return redPoint;
    }
}
