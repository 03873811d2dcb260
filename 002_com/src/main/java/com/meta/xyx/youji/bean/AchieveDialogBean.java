package com.meta.xyx.youji.bean;

/**
 * An achievement of a game as the career web page hands it to the detail's dialog (JSON):
 * status 1 may be claimed, 2 is done, others are still to play for.
 */
public class AchieveDialogBean {
    private int achievementId;
    private String icon_url;
    private String achievement_name;
    private String achievement_context;
    private int achievement_status;
    private int nowTime;
    private int totalTime;

    public int getAchievementId() {
        return achievementId;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getAchievement_name() {
        return achievement_name;
    }

    public String getAchievement_context() {
        return achievement_context;
    }

    public int getAchievement_status() {
        return achievement_status;
    }

    public int getNowTime() {
        return nowTime;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
