package com.meta.xyx.newhome.event;

import com.meta.xyx.split.bean.SplitMsg;

/** The server has a split (invitation) message for the user: the home shows its hint. */
public class SplitMsgHintEvent {
    private final SplitMsg msg;

    public SplitMsgHintEvent(SplitMsg msg) {
        this.msg = msg;
    }

    public SplitMsg getMsg() {
        return msg;
    }
}
