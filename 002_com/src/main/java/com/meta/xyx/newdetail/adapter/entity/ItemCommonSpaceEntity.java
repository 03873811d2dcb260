package com.meta.xyx.newdetail.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meta.xyx.base.CommonAdapterType;

/**
 * A blank row of a multi-item list, of the given size; bgColorRes -1 leaves it without background.
 */
public class ItemCommonSpaceEntity implements MultiItemEntity {
    private final int width;
    private final int height;
    private int bgColorRes = -1;

    public ItemCommonSpaceEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    public void bgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
    }

    @Override
    public int getItemType() {
        return CommonAdapterType.TYPE_COMMON_SPACE;
    }
}
