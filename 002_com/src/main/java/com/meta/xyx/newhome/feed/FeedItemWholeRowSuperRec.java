package com.meta.xyx.newhome.feed;

import com.meta.xyx.bean.model.MetaAppInfo;

/**
 * A game recommended across one full feed row, shown by its picture.
 */
public class FeedItemWholeRowSuperRec {
    public final MetaAppInfo appInfo;
    public final String imageUrl;

    public FeedItemWholeRowSuperRec(MetaAppInfo appInfo, String imageUrl) {
        this.appInfo = appInfo;
        this.imageUrl = imageUrl;
    }
}
