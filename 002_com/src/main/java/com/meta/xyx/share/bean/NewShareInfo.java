package com.meta.xyx.share.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * What a web page asks to share: the texts for WeChat and QQ, the link, the image or game icon, and
 * which page asked (source). It travels to NewShareActivity as JSON.
 */
public class NewShareInfo {
    public static final int SOURCE_WEB = 1;
    /** Channels ("wechat_name", "wechat_cicle_name", "qq_name") that share through the system share sheet. */
    public static final Map<String, String> shareMap = new HashMap<>();

    private int type;
    private String titleX;
    private String content;
    private String qqTitle;
    private String qqContent;
    private String miniProgram;
    private String url;
    private int source;
    private String image;
    private String gameIcon;
    private String analyticsType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitleX() {
        return titleX;
    }

    public void setTitleX(String titleX) {
        this.titleX = titleX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public void setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
    }

    public String getQqContent() {
        return qqContent;
    }

    public void setQqContent(String qqContent) {
        this.qqContent = qqContent;
    }

    public void setMiniProgram(String miniProgram) {
        this.miniProgram = miniProgram;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setAnalyticsType(String analyticsType) {
        this.analyticsType = analyticsType;
    }
}
