package com.meta.xyx.detail.event;

import java.util.ArrayList;

/**
 * A screenshot of the detail page was tapped: all screenshot URLs and the tapped one's position.
 */
public class AppDetailClickImageEvent {
    private final int position;
    private final ArrayList<String> datas;

    public AppDetailClickImageEvent(int position, ArrayList<String> datas) {
        this.position = position;
        this.datas = datas;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<String> getDatas() {
        return datas;
    }
}
