/*
 * Common data for the my-app sections: the apps to show, a header text, and the activity and
 * presenter that the section's click handlers use. list and headerText are final, while mActivity
 * and mPresenter are public and can be reassigned.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.io.Serializable;
import java.util.List;

public class MyAppListFeedItem implements Serializable {
    @NonNull
    public final List<MetaAppInfo> list;

    public final String headerText;

    public Activity mActivity;

    public HomeContract.HomePresenter mPresenter;

    public MyAppListFeedItem(@NonNull List<MetaAppInfo> list, String headerText, Activity activity, HomeContract.HomePresenter presenter) {
        this.list = list;
        this.headerText = headerText;
        this.mActivity = activity;
        this.mPresenter = presenter;
    }
}
