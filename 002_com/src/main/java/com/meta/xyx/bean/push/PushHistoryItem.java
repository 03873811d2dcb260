package com.meta.xyx.bean.push;

public class PushHistoryItem {
    private String iconUrl;
    private String title;
    private String content;
    private Long pushTime;
    private String msgId;
    private ClickIntent clickIntent;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public ClickIntent getClickIntent() {
        return clickIntent;
    }

    /** What a tap on the message opens: action "detail" opens the game of the package pkg. */
    public static class ClickIntent {
        private String action;
        private String pkg;

        public String getAction() {
            return action;
        }

        public String getPkg() {
            return pkg;
        }
    }
}
