/*
 * Holds one app's listing data, install flags and status bits, and moves it between Android
 * components as a Parcelable. writeToParcel and readFromParcel walk the same fields in the same
 * order, and the Parcel constructor used by CREATOR just delegates to readFromParcel. Adding a
 * field therefore means adding it at the same spot in both methods. from() copies another instance
 * field by field, and is() tests bits of status.
 */
package fake.item;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo  implements Parcelable {
    /**
     * icon is neither written to nor read from the parcel, so an instance rebuilt by CREATOR
     * always has icon null.
     */
    public Drawable     icon        = null;
    public String       packageName = "";
    public String       path        = "";
    public boolean      fastOpen    = true;
    public boolean      hasAPK      = false;
    public String       iconUrl     = "";
    public String       apkUrl      = "";
    /**
     * Written out as name.toString(), so name must be non-null when parcelled; it comes back as a
     * String.
     */
    public CharSequence name        = "";
    public int          cloneCount  = 0;
    public String       imageUrl    = "";
    public String       description = "";
    public double       averageRating = 0f;
    public boolean      notCopyApk = false;
    public boolean      only64Bit = false;
    public boolean      forceSkipLocalInstall = false;
    /**
     * 是否支持apk streaming
     * 默认为0
     * 0：支持，1：不支持
     */
    public boolean         noApkStreaming=false;

    public String  cdnUrl = "";

    /**
     * Treated as a bit set by is(); 0 means no bits are set.
     */
    public int status = 0;
    public long apkSize = 0;
    /**
     * Starts at -1 and goes through the parcel as a long, like apkSize.
     */
    public long needToDownloadSize = -1L;
    protected AppInfo (Parcel in) {
        readFromParcel(in);
    }

    /**
     * With st 0 this is true only when status is 0; otherwise it is true if status shares any bit
     * with st. Example: status 6 gives is(2) true, is(1) false and is(0) false.
     */
    public boolean is(int st){
        return  st ==0?status==0:(status&st)!=0;
    }

    public AppInfo() {}

    /**
     * Assigns references, so icon and name end up shared with ai rather than duplicated.
     */
    public void from(AppInfo ai){
        icon        =ai.icon;
        packageName =ai.packageName;
        path        =ai.path;
        fastOpen    =ai.fastOpen;
        hasAPK      =ai.hasAPK;
        iconUrl     =ai.iconUrl;
        apkUrl      =ai.apkUrl;
        name        =ai.name;
        cloneCount  =ai.cloneCount;
        imageUrl    =ai.imageUrl;
        description =ai.description;
        averageRating = ai.averageRating;
        notCopyApk =ai.notCopyApk;
        noApkStreaming = ai.noApkStreaming;
        only64Bit = ai.only64Bit;
        status      = ai.status;
        apkSize     = ai.apkSize;
        needToDownloadSize     = ai.needToDownloadSize;
        forceSkipLocalInstall = ai.forceSkipLocalInstall;

        //cdnUrl not added yet
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0; this sequence is the layout that
        // readFromParcel expects.
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeByte((byte) (fastOpen?1:0));
        dest.writeByte((byte) (hasAPK?1:0));
        dest.writeString(iconUrl);
        dest.writeString(apkUrl);
        dest.writeString(name.toString());
        dest.writeInt(cloneCount);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(cdnUrl);
        dest.writeDouble(averageRating);
        dest.writeInt(status);
        dest.writeLong(apkSize);
        dest.writeLong(needToDownloadSize);
        dest.writeByte((byte)(noApkStreaming?1:0));
        dest.writeByte((byte)(only64Bit?1:0));
        dest.writeByte((byte)(forceSkipLocalInstall?1:0));
        dest.writeByte((byte)(notCopyApk?1:0));
    }

    /**
     * Reads must stay in writeToParcel's order, since a Parcel carries no field names; any nonzero
     * byte reads back as true.
     */
    public void readFromParcel(Parcel in) {
        packageName = in.readString();
        path        = in.readString();
        fastOpen    = (in.readByte()!=0);
        hasAPK      = (in.readByte()!=0);
        iconUrl     = in.readString();
        apkUrl      = in.readString();
        name        = in.readString();
        cloneCount  = in.readInt();
        imageUrl    = in.readString();
        description = in.readString();
        cdnUrl      = in.readString();
        averageRating   = in.readDouble();
        status     = in.readInt();
        apkSize     = in.readLong();
        needToDownloadSize  = in.readLong();
        noApkStreaming = (in.readByte()!=0?true:false);
        only64Bit = (in.readByte()!=0?true:false);
        forceSkipLocalInstall = (in.readByte()!=0?true:false);
        notCopyApk = (in.readByte()!=0?true:false);
    }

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

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return String.valueOf(name);
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }
}
