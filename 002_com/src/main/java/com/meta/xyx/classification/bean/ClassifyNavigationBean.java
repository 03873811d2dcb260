/*
 * Wraps a list of classification entries, each with an id, a name, an image URL and a list of
 * TagBean items. isEmpty lets callers treat a missing list the same as an empty one. The outer
 * bean and each entry implement Serializable.
 */
package com.meta.xyx.classification.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 应用分类 - classification navigation bean
 */

public class ClassifyNavigationBean extends BaseBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isEmpty() {
        // When PatchProxy.isSupport returns true for this call, the dispatched result is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 922, null, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 922, null, Boolean.TYPE)).booleanValue();
        }
        // A null list counts as empty, so callers need no separate null check before reading data.
        return data == null || data.isEmpty();
    }

    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long id;
        private String name;
        private String imageUrl;

        private List<TagBean> tagList;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TagBean> getTagList() {
            return tagList;
        }

        public String getImageUrl() {
            return imageUrl;
        }

    }

}
