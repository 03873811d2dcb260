/*
 * Event object holding one mission type value, set at construction and changeable through its
 * setter.
 */
package com.meta.xyx.task.event;

public class UpdateTaskEvent {
    int mission_type;

    public UpdateTaskEvent(int mission_type) {
        this.mission_type = mission_type;
    }

    public int getMission_type() {
        return mission_type;
    }

    public void setMission_type(int mission_type) {
        this.mission_type = mission_type;
    }
}
