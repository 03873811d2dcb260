package com.meta.xyx.bean.event;

public class RedCollarEvent {
    private int position;

    public RedCollarEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
