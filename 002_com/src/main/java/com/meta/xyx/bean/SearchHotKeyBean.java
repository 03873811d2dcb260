/*
 * Holds a hot-search keywords response: a message, a code, a status and an array of
 * SearchHotKeyBeanData keywords. It is Parcelable: writeToParcel writes msg, code, the typed
 * keyword array and status, and CREATOR reads them back in the same order into a new instance.
 */
package com.meta.xyx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchHotKeyBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String msg;    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public SearchHotKeyBeanData[] getData() {
        return data;
    }

    public void setData(SearchHotKeyBeanData[] data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }    private SearchHotKeyBeanData[] data;    private int status;

    /**
     * Builds instances from a Parcel by setting the private fields directly, since the class
     * declares no Parcel constructor.
     */
    public static final Creator<SearchHotKeyBean> CREATOR = new Creator<SearchHotKeyBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SearchHotKeyBean createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 651, new Class[]{Parcel.class}, SearchHotKeyBean.class)) {
                return (SearchHotKeyBean) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 651, new Class[]{Parcel.class}, SearchHotKeyBean.class);
            }
            SearchHotKeyBean bean = new SearchHotKeyBean();
            bean.msg = in.readString();
            bean.code = in.readString();
            // createTypedArray pairs with writeTypedArray below and uses the element class's
            // CREATOR to rebuild each keyword; a null array that was written comes back as null.
            bean.data = in.createTypedArray(SearchHotKeyBeanData.CREATOR);
            bean.status = in.readInt();
            return bean;
        }

        @Override
        public SearchHotKeyBean[] newArray(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 652, new Class[]{Integer.TYPE}, SearchHotKeyBean[].class)) {
                return (SearchHotKeyBean[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 652, new Class[]{Integer.TYPE}, SearchHotKeyBean[].class);
            }
            // newArray only allocates slots, and every entry starts as null.
            return new SearchHotKeyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 650, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 650, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(this.msg);
        dest.writeString(this.code);
        // Writes the array length and then each keyword through its own writeToParcel, passing on
        // the same flags; the order here must match the reads in CREATOR.
        dest.writeTypedArray(this.data, flags);
        dest.writeInt(this.status);
    }

}
