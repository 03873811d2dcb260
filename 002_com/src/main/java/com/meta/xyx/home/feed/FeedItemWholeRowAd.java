/*
 * Holds the image address for one full-width banner row, which FeedItemWholeRowAdViewBinder
 * displays.
 */
package com.meta.xyx.home.feed;

import android.support.annotation.NonNull;

public class FeedItemWholeRowAd {
    @NonNull
    public String imageUrl = "";

    public FeedItemWholeRowAd(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
