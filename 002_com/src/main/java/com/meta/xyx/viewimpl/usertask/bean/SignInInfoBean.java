package com.meta.xyx.viewimpl.usertask.bean;

import java.util.List;

/**
 * The daily sign-in: whether today is signed, the streak, and the gold of each day of the cycle.
 */
public class SignInInfoBean {
    private boolean isSign;
    private String result;
    private UserSignStatusBean userSignStatus;
    private List<SignBean> sign;

    public boolean isIsSign() {
        return isSign;
    }

    public boolean isSignToday() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public String getResult() {
        return result;
    }

    public UserSignStatusBean getUserSignStatus() {
        return userSignStatus;
    }

    public List<SignBean> getSign() {
        return sign;
    }

    public static class UserSignStatusBean {
        private int totalDay;

        public int getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }
    }

    public static class SignBean {
        private int gold;

        public int getGold() {
            return gold;
        }
    }
}
