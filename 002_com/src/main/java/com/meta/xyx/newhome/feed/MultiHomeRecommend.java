/*
 * Recommendation feed row; beyond list, header and activity it passes MyAppListFeedItem a tag type
 * and next level, sent on header clicks.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

public class MultiHomeRecommend extends MyAppListFeedItem {

    public MultiHomeRecommend(@NonNull List<MetaAppInfo> list, String headerText,
                    Activity activity, String tagType, String nextLevel) {
        super(list, headerText, activity, tagType, nextLevel);
    }
}
