// Stand-in for XDanmuku (com.orzangleli.xdanmuku), which no registry serves: one bullet-comment item, with
// its view type and the timeline position (ms) at which it enters.
package com.orzangleli.xdanmuku;

public class Model {
    private int type;
    private long showTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
