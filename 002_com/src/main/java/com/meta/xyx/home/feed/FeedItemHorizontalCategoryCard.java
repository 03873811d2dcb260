/*
 * Holds the collection list and the activity that FeedItemHorizontalCategoryCardViewBinder reads
 * when it binds one horizontally scrolling category row in the feed.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.feed.HomeFeedCollection;

import java.util.List;

public class FeedItemHorizontalCategoryCard {
    @NonNull public final List<HomeFeedCollection> list;
    public Activity mActivity;

    public FeedItemHorizontalCategoryCard(@NonNull List<HomeFeedCollection> list, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
    }
}
