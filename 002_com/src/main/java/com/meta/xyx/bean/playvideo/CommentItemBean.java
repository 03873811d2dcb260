package com.meta.xyx.bean.playvideo;

/**
 * One comment under a video: who wrote what.
 */
public class CommentItemBean {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
