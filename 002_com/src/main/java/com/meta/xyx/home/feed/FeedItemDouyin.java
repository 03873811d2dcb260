/*
 * Holds the data for a horizontal paging section of the home feed: the app list, plus the activity
 * and presenter the section's view code can call.
 */
package com.meta.xyx.home.feed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemDouyin {
    public HomeContract.HomePresenter mPresenter;
    public FragmentActivity mActivity;
    @NonNull
    public List<MetaAppInfo> list;

    public FeedItemDouyin(List<MetaAppInfo> list, FragmentActivity activity,
                          HomeContract.HomePresenter presenter) {
        this.list = list;
        mActivity=activity;
        mPresenter = presenter;
    }
}
