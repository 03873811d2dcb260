package com.meta.xyx.bean.event;

public class ShowRedPacketEvent {
    private int playTime;

    public int getPlayTime() {
        return playTime;
    }
}
