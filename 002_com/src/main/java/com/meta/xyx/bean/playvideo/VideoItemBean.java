package com.meta.xyx.bean.playvideo;

import java.io.Serializable;

/**
 * A video of the feed, with its author (uid) and the viewer's like and follow state. An ad entry
 * (ad true) shows an advert in the feed's place.
 */
public class VideoItemBean implements Serializable {
    private boolean follow;
    private String videoCover;
    private boolean like;
    private int likeCount;
    private String uid;
    private String videoId;
    private String videoUrl;
    private String nickname;
    private String avatar;
    private String description;
    private int commentCount;
    private boolean ad;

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

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isAd() {
        return ad;
    }
}
