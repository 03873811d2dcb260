/*
 * Wraps one primary classification record from ClassifyNavigationBean as a row for
 * AppClassifyNavigationAdapter, whose convertData casts to this class after matching the item type
 * returned here. The getters read straight through to the record for the id, name, image URL and
 * tag list, which the adapter uses for the title, the icon and up to six tag slots.
 */
package com.meta.xyx.classification.adapter.entity;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meta.xyx.classification.adapter.AppClassifyNavigationAdapter;
import com.meta.xyx.classification.bean.ClassifyNavigationBean;
import com.meta.xyx.classification.bean.TagBean;

import java.util.List;

public class ItemAppClassifyNavigationEntity implements MultiItemEntity {
    @NonNull
    private final ClassifyNavigationBean.DataBean mData;

    public ItemAppClassifyNavigationEntity(@NonNull ClassifyNavigationBean.DataBean data) {
        mData = data;
    }

    @NonNull
    public ClassifyNavigationBean.DataBean getData() {
        return mData;
    }

    public long getId() {
        return mData.getId();
    }

    public String getTitle() {
        return mData.getName();
    }

    public String getIcon() {
        return mData.getImageUrl();
    }

    public List<TagBean> getTagList() {
        return mData.getTagList();
    }

    @Override
    public int getItemType() {
        return AppClassifyNavigationAdapter.TYPE_ITEM_APP_CLASSIFY_NAVIGATION;
    }
}
