/*
 * Holds one achievement record as a mutable Serializable bean: its status, the target condition
 * and the progress counters, the reward text, the icon address, the game package and the user id.
 * Some values exist twice under different spellings (iconUrl and icon_url, achievement_name and
 * achievementName). Each spelling is its own field with its own accessor pair, so a reader must
 * use the spelling the data was filled through. Instances are carried in AchievementBean.info and
 * in SendGameBean.completedGameAchievements.
 */
package com.meta.xyx.race.bean;

import java.io.Serializable;

public class AchieveInfo implements Serializable {
    //成就完成状态 0,1,2 未完成，进行中，已完成
    private int achievement_status;
    //成就添加时间
    private String complete_time;
    //成就完成奖励信息
    private String change_context;
    //成就id
    private String change_id;
    //成就名字
    private String achievement_name;
    //成就进行时长/条件 总时长
    private int achievement_condition;
    //成就权重  后台排序使用
    private int weight;
    //成就当前连续时间/条件当前成绩
    private int continue_times;
    //成就当前时间/条件当前成绩
    private int now_times;
    //游戏包名
    private String pack_name;
    //成就icon的地址
    private String iconUrl;
    //成就描述信息
    private String achievement_context;

    /**
     * Numeric record id, separate from the string change_id.
     */
    private int id;
    //用户的UUid
    private String user_uuid;
    //成就历史成绩
    private int histroy_score;
    //Icon的URL地址
    private String icon_url;
    //成就类型
    private String achievement_type;

    /**
     * Kept as a String, unlike the int achievement_status, so this class puts no limit on its
     * values.
     */
    private String change_status;

    /**
     * camelCase twin of achievement_name; no setter copies one into the other.
     */
    private String achievementName;

    /**
     * Reads iconUrl only. A value stored through setIcon_url comes back from getIcon_url, not from
     * here.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    /**
     * This pair and getHistroy_scorel/setHistroy_scorel below all read and write the same
     * histroy_score field, so a value set through either pair is seen by both.
     */
    public int getHistroy_score() {
        return histroy_score;
    }

    public void setHistroy_score(int histroy_score) {
        this.histroy_score = histroy_score;
    }

    public String getAchievement_type() {
        return achievement_type;
    }

    public void setAchievement_type(String achievement_type) {
        this.achievement_type = achievement_type;
    }

    public int getAchievement_condition() {
        return achievement_condition;
    }

    public void setAchievement_condition(int achievement_condition) {
        this.achievement_condition = achievement_condition;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getAchievement_name() {
        return achievement_name;
    }

    public void setAchievement_name(String achievement_name) {
        this.achievement_name = achievement_name;
    }

    /**
     * Returns histroy_score, the same value as getHistroy_score.
     */
    public int getHistroy_scorel() {
        return histroy_score;
    }

    public void setHistroy_scorel(int histroy_score) {
        this.histroy_score = histroy_score;
    }

    public String getChange_context() {
        return change_context;
    }

    public void setChange_context(String change_context) {
        this.change_context = change_context;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public int getContinue_times() {
        return continue_times;
    }

    public void setContinue_times(int continue_times) {
        this.continue_times = continue_times;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getChange_id() {
        return change_id;
    }

    public void setChange_id(String change_id) {
        this.change_id = change_id;
    }

    /**
     * Returns the raw int; nothing here keeps it within 0 to 2.
     */
    public int getAchievement_status() {
        return achievement_status;
    }

    public void setAchievement_status(int achievement_status) {
        this.achievement_status = achievement_status;
    }

    public String getAchievement_context() {
        return achievement_context;
    }

    public void setAchievement_context(String achievement_context) {
        this.achievement_context = achievement_context;
    }

    public int getNow_times() {
        return now_times;
    }

    public void setNow_times(int now_times) {
        this.now_times = now_times;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
