package com.meta.xyx.campaign.bean;

import com.orzangleli.xdanmuku.Model;

/**
 * One bullet comment of the campaign page: a winner's line and avatar.
 */
public class DanmuEntity extends Model {
    private String content;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
