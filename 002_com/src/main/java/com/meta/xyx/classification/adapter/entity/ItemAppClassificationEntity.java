/*
 * Wraps one MetaAppInfo as a list item for AppClassificationDetailAdapter, always reporting
 * TYPE_APP_INFO as its item type. Each getter reads a field of the wrapped info and falls back to
 * an empty string or 0 when no info was given, so binding code can read them without its own null
 * checks.
 */
package com.meta.xyx.classification.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classification.adapter.AppClassificationDetailAdapter;

public class ItemAppClassificationEntity implements MultiItemEntity {
    private MetaAppInfo mAppInfo;

    public ItemAppClassificationEntity(MetaAppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public MetaAppInfo getAppInfo() {
        return mAppInfo;
    }

    public String getIconUrl() {
        return mAppInfo == null ? "" : mAppInfo.iconUrl;
    }

    public String getAppName() {
        return mAppInfo == null ? "" : mAppInfo.getAppName();
    }

    public String getAppDescription() {
        return mAppInfo == null ? "" : mAppInfo.description;
    }

    /**
     * apkSize is returned as stored, with no unit conversion here.
     */
    public long getAppSize() {
        return mAppInfo == null ? 0 : mAppInfo.apkSize;
    }

    public long getDownloadCount() {
        return mAppInfo == null ? 0 : mAppInfo.getAppDownCount();
    }

    public String getPckName() {
        return mAppInfo == null ? "" : mAppInfo.packageName;
    }

    public long getGameId() {
        return mAppInfo == null ? 0 : mAppInfo.getGid();
    }

    @Override
    public int getItemType() {
        return AppClassificationDetailAdapter.TYPE_APP_INFO;
    }
}
