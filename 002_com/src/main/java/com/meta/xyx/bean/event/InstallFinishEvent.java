package com.meta.xyx.bean.event;

public class InstallFinishEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
