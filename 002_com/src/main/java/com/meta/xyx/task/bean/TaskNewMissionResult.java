package com.meta.xyx.task.bean;

import java.util.List;

public class TaskNewMissionResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int missionId;
        private int missionStatusId;
        private int currentStatus;
        private int progress;
        private int target;

        public int getMissionId() {
            return missionId;
        }

        public int getMissionStatusId() {
            return missionStatusId;
        }

        public int getProgress() {
            return progress;
        }

        public int getTarget() {
            return target;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }
    }
}
