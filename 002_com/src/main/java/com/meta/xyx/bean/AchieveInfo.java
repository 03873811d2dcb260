/*
 * Serializable data holder for one achievement record, made of plain getters and setters over
 * private fields with no logic of its own. Some values have two accessor pairs that behave
 * differently. The iconUrl/icon_url pair and the achievementName/achievement_name pair are
 * separate fields that never mirror each other. The Histroy_score and Histroy_scorel pairs both
 * read and write the single histroy_score field. Callers must use the same name that the code
 * filling the object used, or they will read an unset value.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AchieveInfo implements Serializable {
    /**
     * Being static, this field is not part of any instance's serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept apart from achievement_name, so setting one leaves the other unchanged and a getter for
     * the other name returns its own, possibly null, value.
     */
    private String achievementName;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Separate from icon_url, so getIconUrl returns only what setIconUrl stored.
     */
    private String iconUrl;

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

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

    private String achievement_type;
    private String achievement_name;

    public String  getAchievement_name() {
        return achievement_name;
    }

    public void setAchievement_name(String achievement_name) {
        this.achievement_name = achievement_name;
    }

    /**
     * Returns the same histroy_score field as getHistroy_score, so both getters always agree.
     */
    public int getHistroy_scorel() {
        return histroy_score;
    }

    /**
     * Writes the same histroy_score field as setHistroy_score, so whichever of the two setters
     * runs last decides the stored score.
     */
    public void setHistroy_scorel(int histroy_scorel) {
        this.histroy_score = histroy_scorel;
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

    /**
     * The int fields default to 0 when never set, so an unset count, status or id cannot be told
     * apart from a real zero.
     */
    private int achievement_condition;
    private int id;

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

    private String change_status;
    private int continue_times;


    public int getAchievement_status() {
        return achievement_status;
    }

    public void setAchievement_status(int achievement_status) {
        this.achievement_status = achievement_status;
    }

    private int achievement_status;
    private String user_uuid;
    private String complete_time;
    private String change_id;
    private String icon_url;
    private String pack_name;
    /**
     * Backing field shared by both score accessor pairs.
     */
    private int histroy_score;
    private int weight;

    public String getAchievement_context() {
        return achievement_context;
    }

    public void setAchievement_context(String achievement_context) {
        this.achievement_context = achievement_context;
    }

    private String achievement_context;
    private String change_context;

    public int getNow_times() {
        return now_times;
    }

    public void setNow_times(int now_times) {
        this.now_times = now_times;
    }


    private int now_times;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
