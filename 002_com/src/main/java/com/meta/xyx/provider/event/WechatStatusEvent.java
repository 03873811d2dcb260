package com.meta.xyx.provider.event;

public class WechatStatusEvent {
    private boolean cancel;
    private boolean success;

    public WechatStatusEvent(boolean cancel, String arg1) {
        this.cancel = cancel;
    }

    public WechatStatusEvent() {
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isSuccess() {
        return success;
    }
}
