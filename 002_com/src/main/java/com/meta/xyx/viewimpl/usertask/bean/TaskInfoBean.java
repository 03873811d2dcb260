package com.meta.xyx.viewimpl.usertask.bean;

import java.util.List;

public class TaskInfoBean {
    private String result;
    private List<MissionInfoBean> missionInfo;

    public String getResult() {
        return result;
    }

    public List<MissionInfoBean> getMissionInfo() {
        return missionInfo;
    }

    public static class MissionInfoBean {
        private String mission_title;
        private List<TaskInfoBean.MissionInfoBean.InfoBean> info;

        public String getMission_title() {
            return mission_title;
        }

        public List<TaskInfoBean.MissionInfoBean.InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private int complete_status;
            private int available_times;
            private int mission_type;
            private List<TaskInfoBean.MissionInfoBean.InfoBean.MissionConditionsBean> missionConditions;
            private String mission_title;
            private String mission_content;
            private int statusId;
            private List<TaskInfoBean.MissionInfoBean.InfoBean.MissionValuesBean> missionValues;
            private int id;
            private String complete_time;

            public int getComplete_status() {
                return complete_status;
            }

            public int getAvailable_times() {
                return available_times;
            }

            public int getMission_type() {
                return mission_type;
            }

            public List<TaskInfoBean.MissionInfoBean.InfoBean.MissionConditionsBean> getMissionConditions() {
                return missionConditions;
            }

            public String getMission_title() {
                return mission_title;
            }

            public String getMission_content() {
                return mission_content;
            }

            public int getStatusId() {
                return statusId;
            }

            public List<TaskInfoBean.MissionInfoBean.InfoBean.MissionValuesBean> getMissionValues() {
                return missionValues;
            }

            public int getId() {
                return id;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public static class MissionConditionsBean {
                private int completeNum;
                private int completeTime;
                private int condition_times;
                private String condition_type;

                public int getCompleteNum() {
                    return completeNum;
                }

                public int getCompleteTime() {
                    return completeTime;
                }

                public int getCondition_times() {
                    return condition_times;
                }

                public String getCondition_type() {
                    return condition_type;
                }
            }

            public static class MissionValuesBean {
                private int type;
                private long value;

                public int getType() {
                    return type;
                }

                public long getValue() {
                    return value;
                }
            }
        }
    }
}
