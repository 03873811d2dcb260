package com.meta.xyx.viewimpl.usertask.bean;

import java.util.List;

public class SignInInfoBean {
    private boolean isSign;
    private String result;
    private UserSignStatusBean userSignStatus;
    private List<Object> sign;

    public boolean isIsSign() {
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

    public List<Object> getSign() {
        return sign;
    }

    public static class UserSignStatusBean {
    }
}
