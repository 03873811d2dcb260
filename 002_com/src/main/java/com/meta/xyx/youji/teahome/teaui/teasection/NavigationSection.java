package com.meta.xyx.youji.teahome.teaui.teasection;

import com.meta.xyx.bean.IndexNavigationItemBeanItem;

import java.util.List;

/**
 * The tea-room home's navigation grid; isDataReady is false until its entries have come.
 */
public class NavigationSection {
    public boolean isDataReady;
    public List<IndexNavigationItemBeanItem> navigationItemBeanItems;
}
