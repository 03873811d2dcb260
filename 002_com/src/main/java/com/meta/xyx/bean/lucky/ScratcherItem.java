package com.meta.xyx.bean.lucky;

public class ScratcherItem {
    public String id;

    public ScratcherItem(String id, int arg1, int arg2) {
        this.id = id;
    }

    public ScratcherItem() {
    }
}
