package com.meta.xyx.utils.notice;

import org.greenrobot.eventbus.EventBus;

/** Notices that the app hands its own screens on EventBus. */
public enum AppNotice {
    ON_WE_CHAT_RECEIVE_MESSAGE,
    ON_WE_CHAT_CLEAR_MESSAGE;

    public void broadcast() {
        EventBus.getDefault().post(this);
    }
}
