/*
 * Holds the image URLs that the home feed's header banner shows.
 */
package com.meta.xyx.home.feed;

import android.support.annotation.NonNull;

import java.util.List;

public class FeedItemHeaderBanner {

    @NonNull
    public final List<String> imageUrlList;

    public FeedItemHeaderBanner(@NonNull List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
