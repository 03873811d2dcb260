/*
 * Data for one feed row of recommendation section entities, bound by FeedItemEightPackViewBinder;
 * the list is final, while activity and presenter are public mutable fields.
 */
package com.meta.xyx.newhome.feed;

import com.meta.xyx.home.feed.FeedRecSectionEntity;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemEightPack {
    @NonNull
    public final List<FeedRecSectionEntity> list;
    public Activity mActivity;
    public HomeContract.HomePresenter mPresenter;

    public FeedItemEightPack(@NonNull List<FeedRecSectionEntity> list, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
    }
}
