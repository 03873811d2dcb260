package com.meta.xyx.bean;

public class ChallengeList {
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
