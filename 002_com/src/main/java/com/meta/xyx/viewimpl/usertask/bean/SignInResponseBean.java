package com.meta.xyx.viewimpl.usertask.bean;

public class SignInResponseBean {
    private String result;
    private int totalDay;

    public String getResult() {
        return result;
    }

    public int getTotalDay() {
        return totalDay;
    }
}
