/*
 * Response wrapper adding a channel payload to BaseBean. The nested BuyLiveChannelData carries a
 * game id, package name and channel name, is Parcelable so Android can pass it between components,
 * and reports itself valid only when it has a channel name. Its parcel write and its Parcel
 * constructor use the same int, string, string order. Several methods first let a Robust patch
 * replace them through PatchProxy.
 */
package com.meta.xyx.bean.buylive;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

public class BuyLiveChannelBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BuyLiveChannelData data;

    public BuyLiveChannelData getData() {
        return data;
    }

    public void setData(BuyLiveChannelData data) {
        this.data = data;
    }


    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 661, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 661, null, String.class);
        }
        // The parts are joined with no separator between them: a return code of 200 and a message
        // of ok give BuyLiveChannelBean{returnCode=200returnMsg=okdata=...}, where data prints
        // through its own toString or as null.
        return "BuyLiveChannelBean{" +
                "returnCode=" + getReturn_code() +
                "returnMsg=" + getReturn_msg() +
                "data=" + data +
                '}';
    }


    public static class BuyLiveChannelData implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int gameId;
        private String packageName;
        private String channelName;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Checks only channelName: null or empty gives false, and any other string, even a single
         * space, gives true; gameId and packageName are not examined.
         */
        public boolean isValid() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 662, null, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 662, null, Boolean.TYPE)).booleanValue();
            } else if (TextUtils.isEmpty(channelName)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 663, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 663, null, String.class);
            }
            return "BuyLiveChannelData{" +
                    "gameId=" + gameId +
                    ", packageName=" + packageName +
                    ", channelName=" + channelName +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 664, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 664, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // The write order int, string, string must match the reads in the Parcel constructor
            // below.
            dest.writeInt(this.gameId);
            dest.writeString(this.packageName);
            dest.writeString(this.channelName);
        }

        /**
         * Leaves gameId at 0 and both strings null until the setters fill them.
         */
        public BuyLiveChannelData() {
        }

        /**
         * Reads back gameId, packageName and channelName in the order writeToParcel wrote them, so
         * any new field must go at the same position in both.
         */
        protected BuyLiveChannelData(Parcel in) {
            this.gameId = in.readInt();
            this.packageName = in.readString();
            this.channelName = in.readString();
        }

        public static final Parcelable.Creator<BuyLiveChannelData> CREATOR = new Parcelable.Creator<BuyLiveChannelData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BuyLiveChannelData createFromParcel(Parcel source) {
                // Unlike its sibling newArray, this method has no patch check and always builds
                // the object through the Parcel constructor.
                return new BuyLiveChannelData(source);
            }

            @Override
            public BuyLiveChannelData[] newArray(int size) {
                if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 665, new Class[]{Integer.TYPE}, BuyLiveChannelData[].class)) {
                    return (BuyLiveChannelData[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 665, new Class[]{Integer.TYPE}, BuyLiveChannelData[].class);
                }
                // Returns an array of the given length with all slots null.
                return new BuyLiveChannelData[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means no file descriptors are written into the parcel.
            return 0;
        }
    }

}
