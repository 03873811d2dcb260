package com.meta.xyx.newdetail.bean;

public class CareerAchievementBean {

    public static class InfoBean {
        private String icon_url;
        private int achievement_status2;
        private String achievement_name;

        public String getIcon_url() {
            return icon_url;
        }

        public int getAchievement_status2() {
            return achievement_status2;
        }

        public String getAchievement_name() {
            return achievement_name;
        }
    }
}
