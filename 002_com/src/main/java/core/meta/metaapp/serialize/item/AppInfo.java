/*
 * Holds one app's listing and install-state data and carries it across Android Parcels.
 * writeToParcel and readFromParcel encode the fields in one fixed order, and CREATOR rebuilds
 * instances through the Parcel constructor. from copies every field from another instance. status
 * is a bit set that is queried through is.
 */
package core.meta.metaapp.serialize.item;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.G.Constant;

public class AppInfo implements Parcelable {

    public Drawable icon = null;
    public String packageName = "";
    public String path = "";
    public boolean fastOpen = true;
    public boolean hasAPK = false;
    public String iconUrl = "";
    public String apkUrl = "";
    public CharSequence name = "";
    public int cloneCount = 0;
    public String imageUrl = "";
    public String description = "";
    public double averageRating = 0;
    public boolean notCopyApk = false;
    public boolean noApkStreaming = false;
    public boolean only64Bit = false;
    public boolean forceSkipLocalInstall = false;/* 强制跳过本地安装 */
    public int status = Constant.AppStatus.NOT_SET;
    public long apkSize = 0;
    public long needToDownloadSize = -1;

    /**
     * Zero is checked as an exact match, because no bit test can match zero. Any other argument is
     * true if it shares a bit with status. With status 5, is(4) is true, is(2) is false and is(0)
     * is false. is(0) is true only while status is 0.
     */
    public boolean is(int status1) {
        if (status1 == 0) {
            return status == 0;
        }
        return (status & status1) != 0;
    }

    public AppInfo() {
    }

    /**
     * Fills every parcelled field straight from the Parcel, so the field initialisers' defaults
     * survive only for icon.
     */
    protected AppInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcel readers use this to rebuild AppInfo objects and arrays. createFromParcel reads
     * through readFromParcel, so it follows the same field order.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * The copy is shallow: icon and name end up pointing to the same objects as in other. Unlike
     * the Parcel path, icon is copied here.
     */
    public void from(AppInfo other) {
        this.icon = other.icon;
        this.packageName = other.packageName;
        this.path = other.path;
        this.fastOpen = other.fastOpen;
        this.hasAPK = other.hasAPK;
        this.iconUrl = other.iconUrl;
        this.apkUrl = other.apkUrl;
        this.name = other.name;
        this.cloneCount = other.cloneCount;
        this.imageUrl = other.imageUrl;
        this.description = other.description;
        this.averageRating = other.averageRating;
        this.notCopyApk = other.notCopyApk;
        this.noApkStreaming = other.noApkStreaming;
        this.only64Bit = other.only64Bit;
        this.status = other.status;
        this.apkSize = other.apkSize;
        this.needToDownloadSize = other.needToDownloadSize;
        this.forceSkipLocalInstall = other.forceSkipLocalInstall;
        this.noCdn = other.noCdn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and types must match readFromParcel exactly; new fields go at the end of both. icon
     * is not written, so a parcelled copy has its default.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.path);
        dest.writeByte(this.fastOpen ? (byte) 1 : 0);
        dest.writeByte(this.hasAPK ? (byte) 1 : 0);
        dest.writeString(this.iconUrl);
        dest.writeString(this.apkUrl);
        // Only the text of name goes into the Parcel, so any styling on a CharSequence is lost. A
        // read-back copy always holds a plain String.
        dest.writeString(this.name.toString());
        dest.writeInt(this.cloneCount);
        dest.writeString(this.imageUrl);
        dest.writeString(this.description);
        dest.writeDouble(this.averageRating);
        dest.writeInt(this.status);
        dest.writeLong(this.apkSize);
        dest.writeLong(this.needToDownloadSize);
        dest.writeByte(this.noApkStreaming ? (byte) 1 : 0);
        dest.writeByte(this.only64Bit ? (byte) 1 : 0);
        dest.writeByte(this.forceSkipLocalInstall ? (byte) 1 : 0);
        // The position in the Parcel is what counts, not the order of declaration: notCopyApk
        // comes last here even though it is declared earlier.
        dest.writeByte(this.noCdn ? (byte) 1 : 0);
        dest.writeByte(this.notCopyApk ? (byte) 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        this.packageName = source.readString();
        this.path = source.readString();
        this.fastOpen = source.readByte() != 0;
        this.hasAPK = source.readByte() != 0;
        this.iconUrl = source.readString();
        this.apkUrl = source.readString();
        this.name = source.readString();
        this.cloneCount = source.readInt();
        this.imageUrl = source.readString();
        this.description = source.readString();
        this.averageRating = source.readDouble();
        this.status = source.readInt();
        this.apkSize = source.readLong();
        this.needToDownloadSize = source.readLong();
        this.noApkStreaming = source.readByte() != 0;
        this.only64Bit = source.readByte() != 0;
        this.forceSkipLocalInstall = source.readByte() != 0;
        this.noCdn = source.readByte() != 0;
        this.notCopyApk = source.readByte() != 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * String.valueOf turns a null name into the text "null" instead of throwing.
     */
    public String getAppName() {
        return String.valueOf(name);
    }

    /**
     * When set, a game on the CDN is downloaded whole from its base.apk rather than streamed.
     */
    public boolean noCdn = false;
}
