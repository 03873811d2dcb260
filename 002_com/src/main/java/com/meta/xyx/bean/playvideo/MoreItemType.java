package com.meta.xyx.bean.playvideo;

/**
 * An entry of the "more" page's grid. The page gives view types 0, 20 and 30 a whole row and every
 * other type half a row.
 */
public interface MoreItemType {
    /** A challenge game (half a row). */
    int TYPE_CHALLENGE = 21;
    /** An expansion (honour) entry (half a row). */
    int TYPE_EXPANSION = 31;

    int getViewType();
}
