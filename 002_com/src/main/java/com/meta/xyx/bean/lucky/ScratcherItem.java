package com.meta.xyx.bean.lucky;

/** One scratch card: its id and the gold and currency it pays. */
public class ScratcherItem {
    public String id;
    public int gold;
    public int currency;

    public ScratcherItem(String id, int gold, int currency) {
        this.id = id;
        this.gold = gold;
        this.currency = currency;
    }

    public ScratcherItem() {
    }
}
