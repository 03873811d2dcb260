package com.meta.xyx.newhome.event;

/**
 * Shows the new-user red packet again; activityType 0 is the one of the game-library page.
 */
public class ShowNewPersonRedEvent {
    private int activityType;

    public int getActivityType() {
        return activityType;
    }
}
