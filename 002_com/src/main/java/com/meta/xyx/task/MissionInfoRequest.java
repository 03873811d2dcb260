package com.meta.xyx.task;

/** JSON body of updateMissionCounter: the user whose mission counters are brought up to date. */
public class MissionInfoRequest {
    private String uuid;

    public MissionInfoRequest(String uuid) {
        this.uuid = uuid;
    }

    public MissionInfoRequest() {
    }
}
