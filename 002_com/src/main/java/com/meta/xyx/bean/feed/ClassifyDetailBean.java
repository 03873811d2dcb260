/*
 * Wraps a page of app Item rows inside a private DataBean and converts them to MetaAppInfo
 * objects. getItems and isEnd read straight through the DataBean, which offers no setters in this
 * class. convertMetaAppInfoList maps each Item field by field into a new MetaAppInfo, keeping
 * input order.
 */
package com.meta.xyx.bean.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.model.MetaAppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    /**
     * Returns null rather than an empty list when data is absent, and otherwise hands back the
     * stored list itself.
     */
    public List<Item> getItems() {
        return data == null ? null : data.data;
    }

    public boolean isEnd() {
        // A missing DataBean counts as the end; otherwise only the exact string "1" means end, so
        // "0", "true" or null all mean more pages.
        return data == null || "1".equals(data.isEnd);
    }

    public static class DataBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String isEnd;
        private List<Item> data;
    }


    public static class Item implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        public long getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getName() {
            return displayName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getBriefIntro() {
            return briefIntro;
        }

        public long getAppDownCount() {
            return appDownCount;
        }

        public long getAppVersionCode() {
            return appVersionCode;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public  String getCdnUrl(){
            return cdnUrl;
        }

        /**
         * isRec and appVersionCode have getters but are not copied by convertMetaAppInfoList.
         */
        public boolean isRec() {
            return isRec;
        }

        private long id;
        private String packageName;
        private String displayName;
        private  String cdnUrl;

        private String iconUrl;
        private long fileSize;
        private String briefIntro;

        private long appDownCount;
        private long appVersionCode;
        private String appVersionName;
        private boolean isRec;
    }

    /**
     * Keeps null and empty apart: null input gives null, empty input gives a fresh empty list. For
     * three Items it allocates capacity 3 and returns three new MetaAppInfo objects in the same
     * order.
     */
    public static List<MetaAppInfo> convertMetaAppInfoList(List<Item> items) {
        // When a Robust patch is installed for this method, PatchProxy.isSupport reports it and
        // the patched result is returned instead of running the body below.
        if (PatchProxy.isSupport(new Object[]{items}, null, changeQuickRedirect, true, 672, new Class[]{List.class}, List.class)) {
            return (List<MetaAppInfo>)PatchProxy.accessDispatch(new Object[]{items}, null, changeQuickRedirect, true, 672, new Class[]{List.class}, List.class);
        }
        if (items == null) {
            return null;
        }

        if (items.isEmpty()) {
            return new ArrayList<>(0);
        }

        List<MetaAppInfo> metaAppInfos = new ArrayList<>(items.size());
        for (Item item : items) {
               MetaAppInfo info = new MetaAppInfo();
               info.setGid(item.getId());
            info.setCdnUrl(item.getCdnUrl());
            info.packageName = item.getPackageName();
            info.name = item.getName();
            info.iconUrl = item.getIconUrl();
            info.apkSize= item.getFileSize();
            info.description= item.getBriefIntro();
            info.setAppDownCount(item.getAppDownCount());
            info.setVersionName(item.getAppVersionName());
            metaAppInfos.add(info);
        }
        return  metaAppInfos;
    }
}
