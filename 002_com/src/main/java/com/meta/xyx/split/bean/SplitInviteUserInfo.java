package com.meta.xyx.split.bean;

/** The inviter named by an invite code: name and icon, and the server's returnType ("SUCCESS"). */
public class SplitInviteUserInfo {
    private String userName;
    private String userIcon;
    private String returnType;

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getReturnType() {
        return returnType;
    }
}
