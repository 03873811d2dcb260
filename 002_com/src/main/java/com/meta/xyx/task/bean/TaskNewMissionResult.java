package com.meta.xyx.task.bean;

import java.util.List;

public class TaskNewMissionResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int missionId;
        private int currentStatus;

        public int getMissionId() {
            return missionId;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }
    }
}
