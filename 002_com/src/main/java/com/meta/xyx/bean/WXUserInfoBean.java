package com.meta.xyx.bean;

public class WXUserInfoBean {
    private int openid;
    private String headimgurl;
    private String nickname;
    private int sex;

    public int getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }
}
