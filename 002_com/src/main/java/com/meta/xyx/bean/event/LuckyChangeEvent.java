package com.meta.xyx.bean.event;

public class LuckyChangeEvent {
    private int position;

    public int getPosition() {
        return position;
    }
}
