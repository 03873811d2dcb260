/*
 * Records per-package launch statistics (last launch time and count) plus the path of a cached
 * high-resolution icon, and moves them through a Parcel in the order name, time, count, icon path.
 * Either constructor calls init, which sets the icon path under DATA_DIR/ic and writes the icon
 * PNG there if it is absent. Writing the icon needs the package's info from MPackageManager and a
 * Context for that package. onLaunch changes the statistics in place.
 */
package core.meta.metaapp.clvoc.server.item;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.MPackageManager;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.ParcelableFile;
import core.meta.metaapp.common.utils.FileOp;

import java.io.File;

public class PackageLaunchInfo extends ParcelableFile{
	
	private static final String TAG = "PackageLaunchInfo";
	private String packageName = null;
	private long lastLaunchTime = 0;
	private int launchCount = 0;
	private String hdIconFilePath = null;// 缓存图标高清文件地址

	public String getPackageName() {
		return packageName;
	}
	/**
	 * Returns null when no path is set or the file was never written or has been removed, so
	 * callers must expect null even after construction.
	 */
	public File getHDIconFile() {
		if (hdIconFilePath == null) {
			return null;
		}
		File file = new File(hdIconFilePath);
		if (!file.exists()) {
			return null;
		}
		return file;
	}
	public long getLastLaunchTime() {
		return lastLaunchTime;
	}
	public int getLaunchCount() {
		return launchCount;
	}
	/**
	 * Stamps wall-clock milliseconds and bumps the count on this object only.
	 */
	public void onLaunch() {
		this.lastLaunchTime = System.currentTimeMillis();
		++this.launchCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void readFromParcel(Parcel in) {
		// init computes an icon path and may write the icon file; the path read afterwards then
		// replaces the one init computed.
		init(in.readString());
		lastLaunchTime = in.readLong();
		launchCount = in.readInt();
		hdIconFilePath = in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeLong(lastLaunchTime);
		dest.writeInt(launchCount);
		dest.writeString(hdIconFilePath);
	}
	public static final Parcelable.Creator<PackageLaunchInfo> CREATOR = new Parcelable.Creator<PackageLaunchInfo>() {
		@Override
		public PackageLaunchInfo createFromParcel(Parcel in) {
			return new PackageLaunchInfo(in);
		}
		@Override
		public PackageLaunchInfo[] newArray(int size) {
			return new PackageLaunchInfo[size];
		}
	};

	public PackageLaunchInfo(Parcel in) {
		super();
		this.readFromParcel(in);
	}
	public PackageLaunchInfo(String packageName) {
		super();
		init(packageName);
	}

	private void init(String packageName) {
		this.packageName = packageName;
		// Example: package "com.a" maps to DATA_DIR/ic/com.a.png; the path is set even if the icon
		// is never saved.
		this.hdIconFilePath = new File(Constant.Path.DATA_DIR, "ic/" + this.packageName + ".png").getAbsolutePath();
		saveIconIfNotExist();
	}

	/**
	 * Screen densities in dpi, tried highest first.
	 */
	private static final int[] displayMetrics = new int[]{640,480,320,240,213};
	private void saveIconIfNotExist() {
		if (hdIconFilePath == null) {
			Debug.logT(TAG, this.packageName, "hdIconFilePath got null @ saveIconIfNotExist");
			return;
		}
		File file = new File(this.hdIconFilePath);
		if (file.exists()) {
			return;
		}
		PackageInfo packageInfo = MPackageManager.get().getPackageInfo(this.packageName, 0, 0);
		if (packageInfo == null) {
			Debug.logT(TAG, this.packageName, "PackageInfo got null @ saveIconIfNotExist");
			return;
		}
		Context context = createPackageContext(this.packageName);
		if (context == null) {
			Debug.logT(TAG, this.packageName, "createPackageContext got null @ saveIconIfNotExist");
			return;
		}
		Drawable dr;
		// A failing density, whether a non-bitmap drawable's ClassCastException or a rethrown
		// write error, is logged and the next density is tried; the first successful write returns
		// at once.
		for (int i=0;i<displayMetrics.length;++i) {
			try {
				dr = context.getResources().getDrawableForDensity(packageInfo.applicationInfo.icon, displayMetrics[i]);
				if (dr != null) {
					Throwable writeError = FileOp.write(((BitmapDrawable)dr).getBitmap(), file);
					if (writeError != null) {
						throw writeError;
					}
					return;
				}
			} catch (Throwable t) {
				Debug.logT(TAG, "getDrawableForDensity @ saveIconIfNotExist", t.toString());
			}
		}
	}
	private Context createPackageContext(String packageName) {
		Context context;
		try {
			// Only NameNotFoundException is caught here, so any other exception propagates up
			// through saveIconIfNotExist and the constructor.
			context = Constant.getContext().createPackageContext(packageName,
					Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
			return context;
		} catch (PackageManager.NameNotFoundException e) {
			Debug.logT(TAG, "get context @ createPackageContext", e.toString());
		}
		return null;
	}
}
