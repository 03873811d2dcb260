package com.meta.xyx.bean.event;

/** Asks the home for the operation window of a page: 1 game library, 2 challenge, 3 task, 4 personal centre. */
public class OperativeEvent {
    private final int eventTag;

    public OperativeEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }
}
