package com.meta.xyx.provider.event;

/** The result of a WeChat request: success, cancelled by the user, and the code WeChat returned. */
public class WechatStatusEvent {
    private boolean cancel;
    private boolean success;
    private String code;

    public WechatStatusEvent(boolean success, String code) {
        this.success = success;
        this.code = code;
    }

    public WechatStatusEvent() {
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
