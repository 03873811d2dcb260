package com.meta.xyx.newhome.event;

/**
 * EventBus event: show (or stop showing) the moving red packet in the home's toolbar.
 */
public class LoadMoveRedPackEvent {
    private final boolean showMoveRedPacket;

    public LoadMoveRedPackEvent(boolean showMoveRedPacket) {
        this.showMoveRedPacket = showMoveRedPacket;
    }

    public boolean isShowMoveRedPacket() {
        return showMoveRedPacket;
    }
}
