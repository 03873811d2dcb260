package com.meta.xyx.bean.event;

public class ShowDialogEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
