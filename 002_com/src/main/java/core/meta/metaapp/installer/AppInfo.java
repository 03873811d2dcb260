/*
 * Describes one app entry: its package, paths, download URLs, display data and a status bit set.
 * It is carried across processes as a Parcelable. writeToParcel and readFromParcel must handle the
 * same ten fields in the same order, since the Parcel holds no field names. The other fields are
 * not sent, so a copy built through CREATOR gets their defaults. Status checks go through is(),
 * which tests bits of status.
 */
package core.meta.metaapp.installer;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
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
    public double averageRating = 0.0d;
    public Drawable icon = null;
    public int status = 0;
    public long apkSize = 0;
    /**
     * Starts at -1, unlike the other numeric fields, and is not written to the Parcel.
     */
    public long needToDownloadSize = -1;

    /**
     * Bit values for status. Each is a power of two, so several can be set at once: INSTALLED |
     * LOCAL = 17. NOT_SET means no bit at all.
     */
    public class AppStatus {
        public static final int DEPEND_SYSTEM = 4;
        public static final int DOWNLOADING = 32;
        public static final int INSTALLED = 1;
        public static final int LOCAL = 16;
        public static final int NOT_SET = 0;
        public static final int REMOTE = 64;
        public static final int SAVED_IN_SDCARD = 8;
        public static final int STREAMING = 2;
    }

    protected AppInfo(Parcel in) {
        readFromParcel(in);
    }

    public AppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.packageName);
        out.writeString(this.path);
        out.writeByte(this.fastOpen ? (byte) 1 : (byte) 0);
        out.writeByte(this.hasAPK ? (byte) 1 : (byte) 0);
        out.writeString(this.iconUrl);
        out.writeString(this.apkUrl);
        // The CharSequence is flattened to a String, so any styling spans are lost and the copy
        // reads back a plain String.
        out.writeString(this.name.toString());
        out.writeInt(this.cloneCount);

        out.writeInt(this.status);
        out.writeLong(this.apkSize);
    }

    public void readFromParcel(Parcel in) {
        this.packageName = in.readString();
        this.path = in.readString();
        this.fastOpen = in.readByte() != (byte) 0;
        this.hasAPK = in.readByte() != (byte) 0;
        this.iconUrl = in.readString();
        this.apkUrl = in.readString();
        this.name = in.readString();
        this.cloneCount = in.readInt();

        this.status = in.readInt();
        this.apkSize = in.readLong();
    }

    /**
     * Zero asks whether no bit is set. Any other mask is true if it shares at least one bit with
     * status. With status 17, is(16) gives 17 & 16 = 16, which is true; is(2) gives 0, which is
     * false; and is(0) is false.
     */
    public boolean is(int whatStatus) {
        if (whatStatus == 0) {
            return this.status == 0;
        } else {
            return (this.status & whatStatus) != 0;
        }
    }

    public String getAppName() {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        return String.valueOf(this.name);
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
