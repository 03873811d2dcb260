package com.meta.xyx.dao.bean;

public class TaskDoMissionBean {
    private int data;

    public int getData() {
        return data;
    }
}
