/*
 * Plain holder for a recommendation section. It carries the app list, the activity and presenter
 * that a binder uses for navigation and launching, and a boolean telling it whether to show a
 * recommend tag.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemRecommend {
    @NonNull
    public final List<MetaAppInfo> list;
    public Activity mActivity;
    public HomeContract.HomePresenter mPresenter;
    public boolean shouldShowRecommendTag;

    public FeedItemRecommend(@NonNull List<MetaAppInfo> list, Activity mActivity, HomeContract.HomePresenter mPresenter, boolean shouldShowRecommendTag) {
        this.list = list;
        this.mActivity = mActivity;
        this.mPresenter = mPresenter;
        this.shouldShowRecommendTag = shouldShowRecommendTag;
    }

}
