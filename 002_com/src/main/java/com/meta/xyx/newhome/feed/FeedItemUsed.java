package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

/**
 * Feed row of the games the user played most recently.
 */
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
