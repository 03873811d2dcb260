/*
 * Carries one horizontal app row for the feed: the apps, the header label, and the activity and
 * presenter that FeedItemHorizontalItemRowViewBinder uses to open the more list and launch apps.
 * The list is final, but the other fields can be reassigned.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class FeedItemHorizontalItemRow {
    @NonNull public final List<MetaAppInfo> list;
    public final String headerText;
    public Activity mActivity;
    public HomeContract.HomePresenter mPresenter;

    public FeedItemHorizontalItemRow(@NonNull List<MetaAppInfo> list, String headerText, Activity mActivity, HomeContract.HomePresenter mPresenter) {
        this.list = list;
        this.headerText = headerText;
        this.mActivity = mActivity;
        this.mPresenter = mPresenter;
    }
}
