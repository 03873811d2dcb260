package com.meta.xyx.event;

public class OnOpenGameEvent {
    private String pkg;

    public String getPkg() {
        return pkg;
    }
}
