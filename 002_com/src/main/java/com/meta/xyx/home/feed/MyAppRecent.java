/*
 * Feed item for a recent-apps section. It is identical to MyAppListFeedItem apart from its type,
 * which lets a binder be registered for it on its own.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class MyAppRecent extends MyAppListFeedItem {
    public MyAppRecent(@NonNull List<MetaAppInfo> list, String headerText, Activity activity, HomeContract.HomePresenter presenter) {
        super(list, headerText, activity, presenter);
    }
}
