package com.meta.xyx.provider.event;

/** A share finished; carries what the share broadcast reported. */
public class DoTaskShareEvent {
    private String result;

    public DoTaskShareEvent(String result) {
        this.result = result;
    }

    public DoTaskShareEvent() {
    }

    public String getResult() {
        return result;
    }
}
