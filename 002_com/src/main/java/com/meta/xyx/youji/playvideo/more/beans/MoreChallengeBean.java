package com.meta.xyx.youji.playvideo.more.beans;

import com.meta.xyx.bean.playvideo.MoreItemType;

/**
 * The header of the "more" page's challenges (a whole row), with a red point while there is
 * something to obtain.
 */
public class MoreChallengeBean implements MoreItemType {
    private boolean hasPoint;

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    @Override
    public int getViewType() {
        return 20;
    }
}
