package com.meta.xyx.task.bean;

import com.meta.xyx.dao.bean.TaskNewMissionInfo;

import java.util.List;

/**
 * One group of the task tab: the missions of one title type, each with the user's result (null
 * when the server sent none).
 */
public class TaskNewMission {
    private int missionType;
    private String missionTitle;
    private List<DataBean> missionInfos;

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public List<DataBean> getMissionInfos() {
        return missionInfos;
    }

    public void setMissionInfos(List<DataBean> missionInfos) {
        this.missionInfos = missionInfos;
    }

    public static class DataBean {
        private TaskNewMissionInfo.DataBean info;
        private TaskNewMissionResult.DataBean result;

        public TaskNewMissionInfo.DataBean getInfo() {
            return info;
        }

        public void setInfo(TaskNewMissionInfo.DataBean info) {
            this.info = info;
        }

        public TaskNewMissionResult.DataBean getResult() {
            return result;
        }

        public void setResult(TaskNewMissionResult.DataBean result) {
            this.result = result;
        }
    }
}
