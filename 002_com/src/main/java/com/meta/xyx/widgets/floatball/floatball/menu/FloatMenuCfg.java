package com.meta.xyx.widgets.floatball.floatball.menu;

/** The ball's menu: its width and the size of each item, in pixels. */
public class FloatMenuCfg {
    public final int mSize;
    public final int mItemSize;

    public FloatMenuCfg(int size, int itemSize) {
        mSize = size;
        mItemSize = itemSize;
    }
}
