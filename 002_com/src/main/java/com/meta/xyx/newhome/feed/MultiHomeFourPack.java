/*
 * Four-pack feed row; hands list, header text and activity to MyAppListFeedItem, with no tag type
 * or next level.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

public class MultiHomeFourPack extends MyAppListFeedItem {

    public MultiHomeFourPack(@NonNull List<MetaAppInfo> list, String headerText, Activity activity) {
        super(list, headerText, activity);
    }
}
