package com.meta.xyx.bean.event;

public class ShowRedPacketEvent {
    private String playTime;

    public String getPlayTime() {
        return playTime;
    }
}
