package com.meta.xyx.task;

public class MissionInfoRequest {

    public MissionInfoRequest(String arg0) {
    }

    public MissionInfoRequest() {
    }
}
