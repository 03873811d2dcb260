package com.meta.xyx.youji.playvideo.popular.events;

/**
 * Posted when the user follows or stops following a video's author (uid).
 */
public class UpdateVideoFollowBean {
    private final String uid;
    private final boolean follow;

    public UpdateVideoFollowBean(String uid, boolean follow) {
        this.uid = uid;
        this.follow = follow;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollow() {
        return follow;
    }
}
