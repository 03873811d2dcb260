/*
 * Stores an int, two strings and three lists of Integer. The accessors pass references straight
 * through, so callers share the stored lists and can change them.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CollarRedTaskBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int coinsOneDay;
    private String uuid;
    private String returnType;
    /**
     * The three List<Integer> fields stay null until set. Their getters return null rather than an
     * empty list, so callers must check before iterating.
     */
    private List<Integer> envTime;
    private List<Integer> downTimes;
    private List<Integer> rewardWay;

    public int getCoinsOneDay() {
        return coinsOneDay;
    }

    public void setCoinsOneDay(int coinsOneDay) {
        this.coinsOneDay = coinsOneDay;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public List<Integer> getEnvTime() {
        return envTime;
    }

    public void setEnvTime(List<Integer> envTime) {
        this.envTime = envTime;
    }

    public List<Integer> getDownTimes() {
        return downTimes;
    }

    public void setDownTimes(List<Integer> downTimes) {
        this.downTimes = downTimes;
    }

    public List<Integer> getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(List<Integer> rewardWay) {
        this.rewardWay = rewardWay;
    }
}
