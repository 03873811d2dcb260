/*
 * A sectioned-list entry: the two-argument constructor builds a header row with a title, and the
 * MetaAppInfo constructor builds a content row holding one app.
 */
package com.meta.xyx.home.feed;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.meta.xyx.bean.model.MetaAppInfo;

public class FeedRecSectionEntity extends SectionEntity<MetaAppInfo> {

    private boolean isMore;

    public FeedRecSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FeedRecSectionEntity(MetaAppInfo info) {
        super(info);
    }
}
