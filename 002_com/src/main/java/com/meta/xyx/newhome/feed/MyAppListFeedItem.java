package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * A titled list of games in the game-library feed; tagType and nextLevel name the category that
 * the title opens.
 */
public class MyAppListFeedItem {
    @NonNull
    public final List<MetaAppInfo> list;
    public final String headerText;
    public Activity mActivity;
    public String tagType;
    public String nextLevel;

    public MyAppListFeedItem(@NonNull List<MetaAppInfo> list, String headerText, Activity activity) {
        this(list, headerText, activity, null, null);
    }

    public MyAppListFeedItem(@NonNull List<MetaAppInfo> list, String headerText, Activity activity, String tagType, String nextLevel) {
        this.list = list;
        this.headerText = headerText;
        this.mActivity = activity;
        this.tagType = tagType;
        this.nextLevel = nextLevel;
    }
}
