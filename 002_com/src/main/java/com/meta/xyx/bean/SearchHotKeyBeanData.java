/*
 * Holds one hot-search keyword and its id, both strings, and carries them across Parcel
 * boundaries. writeToParcel writes keywordId then keyword, and CREATOR reads them back in that
 * order. SearchHotKeyBean relies on this CREATOR to rebuild its keyword array.
 */
package com.meta.xyx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchHotKeyBeanData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String keywordId;    private String keyword;

    public String getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Used directly by SearchHotKeyBean's createTypedArray, so its read order must stay in step
     * with writeToParcel here.
     */
    public static final Creator<SearchHotKeyBeanData> CREATOR = new Creator<SearchHotKeyBeanData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SearchHotKeyBeanData createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 654, new Class[]{Parcel.class}, SearchHotKeyBeanData.class)) {
                return (SearchHotKeyBeanData) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 654, new Class[]{Parcel.class}, SearchHotKeyBeanData.class);
            }
            // The class has only the implicit default constructor, so the fields are filled
            // straight after creation.
            SearchHotKeyBeanData data = new SearchHotKeyBeanData();
            data.keywordId = in.readString();
            data.keyword = in.readString();
            return data;
        }

        @Override
        public SearchHotKeyBeanData[] newArray(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 655, new Class[]{Integer.TYPE}, SearchHotKeyBeanData[].class)) {
                return (SearchHotKeyBeanData[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 655, new Class[]{Integer.TYPE}, SearchHotKeyBeanData[].class);
            }
            return new SearchHotKeyBeanData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 653, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 653, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // keywordId is written first; swapping these two writes without swapping the reads would
        // exchange the id and the keyword after unparcelling.
        dest.writeString(this.keywordId);
        dest.writeString(this.keyword);
    }
}
