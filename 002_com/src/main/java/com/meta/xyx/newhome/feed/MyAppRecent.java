/*
 * Marks a list of apps, a header and an activity as the recent section, so MyAppRecentViewBinder
 * can bind it as its own type.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

public class MyAppRecent extends MyAppListFeedItem {
    public MyAppRecent(@NonNull List<MetaAppInfo> list, String headerText, Activity activity) {
        super(list, headerText, activity);
    }
}
