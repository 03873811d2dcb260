package com.meta.xyx.bean.event;

public class OpenRedPacketEvent {
    private boolean show;

    public boolean isShow() {
        return show;
    }
}
