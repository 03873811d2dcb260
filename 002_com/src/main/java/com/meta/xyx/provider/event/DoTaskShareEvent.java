package com.meta.xyx.provider.event;

public class DoTaskShareEvent {

    public DoTaskShareEvent(String arg0) {
    }

    public DoTaskShareEvent() {
    }
}
