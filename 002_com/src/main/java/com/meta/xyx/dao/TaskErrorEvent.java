package com.meta.xyx.dao;

import com.example.eagleweb.shttplib.http.ErrorMessage;

public class TaskErrorEvent {

    public TaskErrorEvent(ErrorMessage arg0) {
    }

    public TaskErrorEvent() {
    }
}
