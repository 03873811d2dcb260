package com.meta.xyx.bean.event;

public class RedCollarEvent {
    private int position;

    public int getPosition() {
        return position;
    }
}
