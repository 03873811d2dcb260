package com.meta.xyx.newhome.feed;

/**
 * Spacer at the top of the game-library feed, as tall as the title bar; showLoading marks the one
 * whose binder shows the refresh indicator.
 */
public class NewHomeSpace {
    public int mHeight;
    public boolean showLoading;

    public NewHomeSpace(int mHeight, boolean showLoading) {
        this.mHeight = mHeight;
        this.showLoading = showLoading;
    }
}
