package com.meta.xyx.bean.event;

public class NetWorkSpeedSlowEvent {
    private int speed;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
