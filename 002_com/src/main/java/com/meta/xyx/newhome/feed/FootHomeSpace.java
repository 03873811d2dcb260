package com.meta.xyx.newhome.feed;

/**
 * Empty row that closes the feed; mHeight is its height in pixels.
 */
public class FootHomeSpace {
    public int mHeight;

    public FootHomeSpace(int mHeight) {
        this.mHeight = mHeight;
    }
}
