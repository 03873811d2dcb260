/*
 * Describes one game entry with an id, name, tag, weight, package, CDN link and icon, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. Before running
 * their own body, writeToParcel and newArray ask PatchProxy whether a replacement is registered in
 * changeQuickRedirect; if one is, they forward the call and skip the body.
 */
package com.meta.xyx.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CpsGameMoneyBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int gameId;
    private String gameName;
    private String tagName;
    private int weight;
    private String packageName;
    private String cdnUrl;
    private String icon;

    public CpsGameMoneyBean() {
    }

    /**
     * Fields are read in write order, not declaration order: gameId, gameName, packageName, icon,
     * cdnUrl, tagName, weight. Adding or moving a field here without the same change in
     * writeToParcel shifts every later read onto the wrong value.
     */
    protected CpsGameMoneyBean(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        packageName = in.readString();
        icon = in.readString();
        cdnUrl = in.readString();
        tagName = in.readString();
        weight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 687, new Class[]{Parcel.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, flags}, this, changeQuickRedirect, false, 687, new Class[]{Parcel.class, int.class}, Void.TYPE);
            return;
        }
        // This sequence must stay identical to the Parcel constructor; for example, writing
        // tagName before cdnUrl would make the reader load each value into the other field.
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(packageName);
        dest.writeString(icon);
        dest.writeString(cdnUrl);
        dest.writeString(tagName);
        dest.writeInt(weight);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CpsGameMoneyBean> CREATOR = new Creator<CpsGameMoneyBean>() {
        @Override
        public CpsGameMoneyBean createFromParcel(Parcel in) {
            return new CpsGameMoneyBean(in);
        }

        @Override
        public CpsGameMoneyBean[] newArray(int size) {
            // When no replacement is registered, this builds an array of the requested size whose
            // slots are all null.
            if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, false, 688, new Class[]{int.class}, CpsGameMoneyBean[].class)) {
                return (CpsGameMoneyBean[]) PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, false, 688, new Class[]{int.class}, CpsGameMoneyBean[].class);
            } else
                return new CpsGameMoneyBean[size];
        }
    };

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
