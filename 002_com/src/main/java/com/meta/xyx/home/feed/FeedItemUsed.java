/*
 * Holds an app list together with the activity and presenter that code binding this feed item
 * needs; the list is final, while the activity and presenter can be reassigned.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemUsed {
    @NonNull
    public final List<MetaAppInfo> list;
    public Activity mActivity;
    public HomeContract.HomePresenter mPresenter;

    public FeedItemUsed(@NonNull List<MetaAppInfo> list, Activity mActivity, HomeContract.HomePresenter mPresenter) {
        this.list = list;
        this.mActivity = mActivity;
        this.mPresenter = mPresenter;
    }

}
