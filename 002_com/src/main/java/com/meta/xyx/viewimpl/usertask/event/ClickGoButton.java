package com.meta.xyx.viewimpl.usertask.event;

/** A task's go button was pressed: what the task asks for, whether its reward is ready, its status and title. */
public class ClickGoButton {
    private final String goType;
    private final boolean isgetReward;
    private final int statusId;
    private final String title;
    private final int missionId;

    public ClickGoButton(String goType, boolean isgetReward, int statusId, String title, int missionId) {
        this.goType = goType;
        this.isgetReward = isgetReward;
        this.statusId = statusId;
        this.title = title;
        this.missionId = missionId;
    }

    public String getGoType() {
        return goType;
    }

    public boolean isIsgetReward() {
        return isgetReward;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getTitle() {
        return title;
    }

    public int getMissionId() {
        return missionId;
    }
}
