package com.meta.xyx.bean.event;

public class RefreshGoldcoinNumber {
    private String goldColdNumber;

    public String getGoldColdNumber() {
        return goldColdNumber;
    }
}
