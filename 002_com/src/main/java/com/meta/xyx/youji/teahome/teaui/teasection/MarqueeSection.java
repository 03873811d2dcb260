package com.meta.xyx.youji.teahome.teaui.teasection;

import com.meta.xyx.bean.MarqueeEvent;

import java.util.List;

/**
 * The tea-room home's news strip; isDataReady is false until the news has come.
 */
public class MarqueeSection {
    public boolean isDataReady;
    public List<MarqueeEvent.EventList> eventLists;
}
