package com.meta.xyx.youji.teahome.teaui.teasection;

import com.meta.xyx.bean.ScratcherListBeanData;

import java.util.List;

/**
 * The tea-room home's lucky scratch cards: the cards of the day that may be scratched now.
 */
public class LuckyCarSection {
    public List<ScratcherListBeanData> scratcherListBeanData;
}
