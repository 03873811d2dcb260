package com.meta.xyx.split.bean;

public class SplitMsg {
    private String content;

    public String getContent() {
        return content;
    }
}
