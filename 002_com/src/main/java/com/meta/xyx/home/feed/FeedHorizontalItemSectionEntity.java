/*
 * Wraps a MetaAppInfo as a section entry for BaseQuickAdapter's section lists, either as a header
 * with text or as a plain item.
 */
package com.meta.xyx.home.feed;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.meta.xyx.bean.model.MetaAppInfo;

public class FeedHorizontalItemSectionEntity extends SectionEntity<MetaAppInfo> {

    /**
     * Header entry that carries only its text.
     */
    public FeedHorizontalItemSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item entry that carries the app info.
     */
    public FeedHorizontalItemSectionEntity(MetaAppInfo metaAppInfo) {
        super(metaAppInfo);
    }


}
