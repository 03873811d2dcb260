package com.meta.xyx.provider.event;

/** The answer of a WeChat sign-in: the code on success, or whether the user cancelled. */
public class WechatLoginStatusEvent {
    private final boolean success;
    private final boolean cancel;
    private final String code;

    public WechatLoginStatusEvent(boolean success, boolean cancel, String code) {
        this.success = success;
        this.cancel = cancel;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCancel() {
        return cancel;
    }

    public String getCode() {
        return code;
    }
}
