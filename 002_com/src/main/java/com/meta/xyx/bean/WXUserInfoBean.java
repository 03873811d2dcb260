package com.meta.xyx.bean;

public class WXUserInfoBean {
    private String openid;
    private String headimgurl;
    private String nickname;
    private int sex;

    public String getOpenid() {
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
