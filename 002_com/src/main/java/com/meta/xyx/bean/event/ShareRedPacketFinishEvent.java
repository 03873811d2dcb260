package com.meta.xyx.bean.event;

public class ShareRedPacketFinishEvent {
    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
