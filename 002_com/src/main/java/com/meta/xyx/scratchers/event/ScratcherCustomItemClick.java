package com.meta.xyx.scratchers.event;

/**
 * EventBus event: a card of the scratch list that leads elsewhere was clicked (0 tasks, 1
 * challenges, 2 invite friends, 3 the red-packet password guide).
 */
public class ScratcherCustomItemClick {
    private final int clickType;

    public ScratcherCustomItemClick(int clickType) {
        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }
}
