package com.meta.xyx.bean.push;

public class PushHistoryItem {
    private String iconUrl;
    private String title;
    private String content;
    private String pushTime;
    private boolean msgId;
    private String clickIntent;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public boolean getMsgId() {
        return msgId;
    }

    public String getClickIntent() {
        return clickIntent;
    }
}
