package com.meta.xyx.bean.playvideo;

/**
 * A video author's page head: who, how many likes, fans, follows and videos, and whether the viewer
 * follows them.
 */
public class UserSpaceInfo {
    private String nickname;
    private String avatar;
    private int likeCount;
    private int fansCount;
    private int followCount;
    private int videoCount;
    private boolean follow;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isFollow() {
        return follow;
    }
}
