/*
 * Carries the same three values as SignInTaskBean (return type, total signed days and reward
 * coins) as a separate type with no shared code, so a change to one class does not carry over to
 * the other.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class SignInTaskDataBean {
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
