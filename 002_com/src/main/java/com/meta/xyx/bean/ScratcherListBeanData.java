/*
 * Represents one scratch card: its id, prize type and amount, card type, and a refresh time in
 * seconds. It can be passed between Android components as a Parcelable, where writeToParcel and
 * the Parcel constructor must keep the same field order. It also implements Serializable.
 */
package com.meta.xyx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ScratcherListBeanData implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<ScratcherListBeanData> CREATOR = new Creator<ScratcherListBeanData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ScratcherListBeanData createFromParcel(Parcel in) {
            return new ScratcherListBeanData(in);
        }

        @Override
        public ScratcherListBeanData[] newArray(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 649, new Class[]{Integer.TYPE}, ScratcherListBeanData[].class)) {
                return (ScratcherListBeanData[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 649, new Class[]{Integer.TYPE}, ScratcherListBeanData[].class);
            }
            return new ScratcherListBeanData[size];
        }
    };

    private int id;
    /**
     * String fields start as empty strings, so a default-constructed card has a non-null type; a
     * Parcel still restores null if null was written.
     */
    private String prizeType = "";
    private int refreshTime;
    private String type = "";
    private int prize;

    public ScratcherListBeanData() {
    }

    /**
     * Reads id, prizeType, refreshTime, type and prize in exactly the order writeToParcel writes
     * them; changing one order without the other scrambles every field.
     */
    protected ScratcherListBeanData(Parcel in) {
        id = in.readInt();
        prizeType = in.readString();
        refreshTime = in.readInt();
        type = in.readString();
        prize = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch for this method is installed, the patch writes the parcel instead
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 648, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 648, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeInt(this.id);
        dest.writeString(this.prizeType);
        dest.writeInt(this.refreshTime);
        dest.writeString(this.type);
        dest.writeInt(this.prize);
    }

}
