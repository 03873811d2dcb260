/*
 * Holds one recommended-apps section of the home feed: its header and app entries, plus the
 * activity and presenter that the section's click handling needs.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemEightPack {

    @NonNull
    public final List<FeedRecSectionEntity> list;
    public HomeContract.HomePresenter mPresenter;
    public Activity mActivity;

    public FeedItemEightPack(@NonNull List<FeedRecSectionEntity> list,
                             Activity activity,
                             HomeContract.HomePresenter presenter) {
        this.list = list;
        mActivity = activity;
        mPresenter = presenter;
    }
}
