/*
 * Parcelable record of one saved archive: app name, icon, package and hash, creation time, device,
 * id, file URL, hash and size, and a timestamp. writeToParcel writes the eleven fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order into a new instance, so
 * the two lists must stay aligned. Each Parcel-related method except describeContents first asks
 * the Robust PatchProxy whether a patch replaces it and, if so, returns the patch's result.
 */
package com.meta.xyx.bean.archive;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Archive implements Parcelable {
    /**
     * Robust hook for this class's methods; the anonymous CREATOR class declares its own separate
     * hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appName;
    private String appIcon;
    private String appPkg;
    private String appHash;
    private long createTime;
    private String device;
    private String uuid;
    private String fileUrl;
    private String fileHash;
    private long fileSize;
    private long timestamps;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch claims this method, the patch does the writing and the body below is skipped;
        // int.class and Integer.TYPE are the same Class object, so both calls name one signature.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 658, new Class[]{Parcel.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 658, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The order and types here are the wire format: eight strings and three longs, matched one
        // for one by createFromParcel. Moving createTime after device, for example, would make the
        // reader take a string slot as a long.
        dest.writeString(this.appName);
        dest.writeString(this.appIcon);
        dest.writeString(this.appPkg);
        dest.writeString(this.appHash);
        dest.writeLong(this.createTime);
        dest.writeString(this.device);
        dest.writeString(this.uuid);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileHash);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.timestamps);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors; all fields are strings and longs.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Archive objects from a Parcel, so
     * Parcelable requires its name, modifiers and type.
     */
    public static final Parcelable.Creator<Archive> CREATOR = new Parcelable.Creator<Archive>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Archive createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 659, new Class[]{Parcel.class}, Archive.class)) {
                return (Archive) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 659, new Class[]{Parcel.class}, Archive.class);
            }
            // Fields are assigned directly because the class has only the implicit no-argument
            // constructor; a null string written by writeToParcel comes back as null.
            Archive archive = new Archive();
            archive.appName = source.readString();
            archive.appIcon = source.readString();
            archive.appPkg = source.readString();
            archive.appHash = source.readString();
            archive.createTime = source.readLong();
            archive.device = source.readString();
            archive.uuid = source.readString();
            archive.fileUrl = source.readString();
            archive.fileHash = source.readString();
            archive.fileSize = source.readLong();
            archive.timestamps = source.readLong();
            return archive;
        }

        @Override
        public Archive[] newArray(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 660, new Class[]{Integer.TYPE}, Archive[].class)) {
                return (Archive[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 660, new Class[]{Integer.TYPE}, Archive[].class);
            }
            return new Archive[size];
        }
    };

    /**
     * 获取游戏名称
     *
     * @return
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 获取app icon
     *
     * @return
     */
    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * 获取app 包名
     *
     * @return
     */
    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public String getAppHash() {
        return appHash;
    }

    public void setAppHash(String appHash) {
        this.appHash = appHash;
    }

    /**
     * 获取存档创建时间
     *
     * @return
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取存档创建设备
     *
     * @return
     */
    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * 获取存档ID
     *
     * @return
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 获取存档文件 url
     *
     * @return
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * 获取存档文件 hash
     *
     * @return
     */
    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    /**
     * 获取存档文件 size
     *
     * @return
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * 获取存档时间
     *
     * @return
     */
    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }
}
