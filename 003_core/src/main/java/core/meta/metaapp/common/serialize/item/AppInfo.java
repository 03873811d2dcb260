/*
 * Holds the metadata of one app entry (names, paths, URLs, sizes, flags and a status bitmask) and
 * moves it between processes as a Parcelable. writeToParcel and readFromParcel must list the same
 * fields in the same order and with the same types. Booleans travel as single bytes. from() copies
 * every field except iconGenerator from another instance, and loadIcon() prefers the generator
 * over the stored icon.
 */
package core.meta.metaapp.common.serialize.item;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.interfaces.IGenerator;

/**
 * icon and iconGenerator are not parceled, so an instance built from a parcel has
 * their field defaults.
 */
public class AppInfo implements Parcelable {

    public IGenerator<Drawable>	iconGenerator = null;
    public Drawable icon = null;
    public CharSequence  name = "";
    public String packageName = "";
    public String path = "";
    public String iconUrl = "";
    public boolean fastOpen = true;
    public boolean hasAPK = false;
    public String apkUrl = "";
    public int cloneCount = 0;
    public String imageUrl = "";
    public String description = "";
    public double averageRating = 0.0d;
    public boolean notCopyApk = false;
    public boolean noApkStreaming = false;
    public boolean only64Bit = false;
    public boolean forceSkipLocalInstall = false;
    public int status = Constant.AppStatus.NOT_SET;

    /**
     * With 0 it asks whether status is exactly 0. Otherwise it is true when any bit of status_ is
     * also set in status. For example, status 0b0101 with status_ 0b0100 gives true, and with
     * 0b1010 gives false.
     */
    public boolean is(int status_){
    	if(status_==0){
    		return this.status==0;
    	}
    	return (this.status & status_)!=0;
    }

    public long apkSize = 0;
    /**
     * Defaults to -1, unlike apkSize, which starts at 0; from() and the parcel carry the value
     * unchanged.
     */
    public long needToDownloadSize = -1;

    public AppInfo(){
    }
    public void from(AppInfo info){
    	this.icon = info.icon;
    	this.packageName = info.packageName;
    	this.path = info.path;
    	this.fastOpen = info.fastOpen;
    	this.hasAPK = info.hasAPK;
    	this.iconUrl = info.iconUrl;
    	this.apkUrl = info.apkUrl;
    	this.name = info.name;
    	this.cloneCount = info.cloneCount;
    	this.imageUrl = info.imageUrl;
    	this.description = info.description;
    	this.averageRating = info.averageRating;
    	this.notCopyApk = info.notCopyApk;
    	this.noApkStreaming = info.noApkStreaming;
    	this.only64Bit = info.only64Bit;
    	this.status = info.status;
    	this.apkSize = info.apkSize;
    	this.needToDownloadSize = info.needToDownloadSize;
    	this.forceSkipLocalInstall = info.forceSkipLocalInstall;
    }
	/**
	 * When a generator is set it is called on every call, and its result is not stored in icon.
	 */
	public Drawable loadIcon() {
		if(iconGenerator==null){
			return icon;
		}
		return iconGenerator.generate();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(path);
		dest.writeByte(fastOpen ? (byte)0x01 : (byte)0x00);
		dest.writeByte(hasAPK ? (byte)0x01 : (byte)0x00);
		dest.writeString(iconUrl);
		dest.writeString(apkUrl);
		// name is a CharSequence but crosses the parcel as a plain String, so any styling is lost
		// and readFromParcel gives back a String. name must be non-null here.
		dest.writeString(name.toString());
		dest.writeInt(cloneCount);
		dest.writeString(imageUrl);
		dest.writeString(description);
		dest.writeDouble(averageRating);
		dest.writeInt(status);
        dest.writeLong(apkSize);
        dest.writeLong(needToDownloadSize);
        // These four flags are written in a different order from their field declarations.
        // readFromParcel reads them in this same order, and any change must be made in both
        // places.
        dest.writeByte(noApkStreaming ? (byte)0x01 : (byte)0x00);
        dest.writeByte(only64Bit ? (byte)0x01 : (byte)0x00);
        dest.writeByte(forceSkipLocalInstall ? (byte)0x01 : (byte)0x00);
        dest.writeByte(notCopyApk ? (byte)0x01 : (byte)0x00);
	}

	/**
	 * Parcel uses this to rebuild instances. createFromParcel goes through the protected
	 * constructor, which reads the fields in writeToParcel's order.
	 */
	public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {

		@Override
		public AppInfo createFromParcel(Parcel source) {
			return new AppInfo(source);
		}

		@Override
		public AppInfo[] newArray(int size) {
			return new AppInfo[size];
		}
	};
	protected AppInfo(Parcel source){
		readFromParcel(source);
	}
	/**
	 * Any non-zero byte reads back as true. Reading into an existing object leaves its icon and
	 * iconGenerator unchanged.
	 */
	public void readFromParcel(Parcel source){
		this.packageName = source.readString();
		this.path = source.readString();
		this.fastOpen = !(source.readByte()==0x00);
		this.hasAPK = !(source.readByte()==0x00);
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
        this.noApkStreaming = !(source.readByte()==0x00);
        this.only64Bit = !(source.readByte()==0x00);
        this.forceSkipLocalInstall = !(source.readByte()==0x00);
        this.notCopyApk = !(source.readByte()==0x00);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName(){
	    return packageName;
    }

    /**
     * String.valueOf turns a null name into the text "null" rather than throwing.
     */
    public String getAppName(){
        return String.valueOf(name);
    }
}
