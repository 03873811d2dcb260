/*
 * A serializable record for one navigation item. The skip getters return the text "null" for empty
 * or null values, while toString prints the raw fields, so only the getters turn an empty string
 * into "null".
 */
package com.meta.xyx.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class IndexNavigationItemBeanItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    /**
     * IndexNavigationItemBean compares this with "2"; null or any other value counts as not "2".
     */
    private String onlineType;

    private String picture;
    private String title;
    private String skipType;
    private String skipAddress;

    public String getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(String onlineType) {
        this.onlineType = onlineType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkipType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 635, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 635, null, String.class);
        }
        // Callers always get a non-empty string: "" and null both come back as the text "null", so
        // absence must be tested against that text, not against null.
        return !TextUtils.isEmpty(skipType) ? skipType : "null";
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getSkipAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 636, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 636, null, String.class);
        }
        // Same rule as getSkipType: an empty or null address comes back as the text "null".
        return !TextUtils.isEmpty(skipAddress) ? skipAddress : "null";
    }

    public void setSkipAddress(String skipAddress) {
        this.skipAddress = skipAddress;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 637, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 637, null, String.class);
        }
        // Leaves out id and onlineType. An empty skipType prints as '' here, though getSkipType
        // would return "null".
        return "IndexNavigationItemBeanItem{" +
                "picture='" + picture + '\'' +
                ", title='" + title + '\'' +
                ", skipType='" + skipType + '\'' +
                ", skipAddress='" + skipAddress + '\'' +
                '}';
    }
}
