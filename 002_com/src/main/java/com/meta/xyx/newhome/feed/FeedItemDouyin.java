/*
 * Holds the data for one feed row: a non-null list of app infos plus the activity and home
 * presenter, all public and mutable, set once by the constructor.
 */
package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemDouyin {
    @NonNull
    public List<MetaAppInfo> list;
    public FragmentActivity mActivity;
    public HomeContract.HomePresenter mPresenter;

    public FeedItemDouyin(@NonNull List<MetaAppInfo> list, FragmentActivity mActivity, HomeContract.HomePresenter mPresenter) {
        this.list = list;
        this.mActivity = mActivity;
        this.mPresenter = mPresenter;
    }
}
