package com.meta.xyx.newhome.event;

/** The toolbar's red packet: ready to take (shown moving), or the time left till the next one. */
public class LoadMoveRedPackEvent {
    private final boolean showMoveRedPacket;
    private final long minSec;

    public LoadMoveRedPackEvent(boolean showMoveRedPacket, long minSec) {
        this.showMoveRedPacket = showMoveRedPacket;
        this.minSec = minSec;
    }

    public boolean isShowMoveRedPacket() {
        return showMoveRedPacket;
    }

    public long getMinSec() {
        return minSec;
    }
}
