package com.meta.xyx.dao.bean;

import java.util.List;

public class TaskNewMissionInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int misssionId;
        private int missionType2;
        private int dropValue;
        private int dropType2;
        private int visibleWeight;
        private String missionName;

        public int getMisssionId() {
            return misssionId;
        }

        public int getMissionType2() {
            return missionType2;
        }

        public int getDropValue() {
            return dropValue;
        }

        public int getDropType2() {
            return dropType2;
        }

        public int getVisibleWeight() {
            return visibleWeight;
        }

        public String getMissionName() {
            return missionName;
        }
    }
}
