/*
 * Holds one sign-in task result, a return type string, a total of signed days and a coin reward,
 * with plain getters and setters and no checks.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 基本数据
 */
public class SignInTaskBean {
    /**
     * Robust patch hook; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String returnType;
    private int signTotalDay;
    private int rewardCoins;

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public int getSignTotalDay() {
        return signTotalDay;
    }

    public void setSignTotalDay(int signTotalDay) {
        this.signTotalDay = signTotalDay;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public void setRewardCoins(int rewardCoins) {
        this.rewardCoins = rewardCoins;
    }
}
