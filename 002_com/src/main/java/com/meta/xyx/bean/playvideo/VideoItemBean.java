package com.meta.xyx.bean.playvideo;

public class VideoItemBean {
    private boolean follow;
    private String videoCover;
    private boolean like;
    private String likeCount;
    private int uid;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public boolean isLike() {
        return like;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public int getUid() {
        return uid;
    }
}
