/*
 * Feed row carrying only a spacer height for MultiHomeSpaceViewBinder.
 */
package com.meta.xyx.newhome.feed;

import java.io.Serializable;

public class MultiHomeSpace implements Serializable {
    public int mHeight;

    public MultiHomeSpace(int mHeight) {
        this.mHeight = mHeight;
    }
}
