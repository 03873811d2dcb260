package com.meta.xyx.dao;

import com.example.eagleweb.shttplib.http.ErrorMessage;

public class TaskErrorEvent {
    private ErrorMessage error;

    public TaskErrorEvent(ErrorMessage error) {
        this.error = error;
    }

    public TaskErrorEvent() {
    }

    public ErrorMessage getError() {
        return error;
    }
}
