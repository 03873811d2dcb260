package com.meta.xyx.split.bean;

import com.meta.xyx.bean.BaseBean;

/** The user's apprentices: how many, the gold they brought in, and the user's invite code. */
public class SplitApprenticeReward extends BaseBean {
    private int apprenticeNum;
    private long totalContribute;
    private String inviteCode;

    public int getApprenticeNum() {
        return apprenticeNum;
    }

    public long getTotalContribute() {
        return totalContribute;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
