/*
 * Keeps per-package launch statistics (last launch time and launch count) together with the path
 * of a cached icon PNG, and sends them through a Parcel. The icon path is built from the package
 * name under the data directory. The first getHDIconFile call that finds no file pulls the icon
 * out of the package's own resources, trying screen densities from highest to lowest until one
 * saves.
 */
package core.meta.metaapp.clvoc.server.item;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.MPackageManager;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.ParcelableFile;

import java.io.File;

public class PackageLaunchInfo extends ParcelableFile {
	private static final String TAG = "PackageLaunchInfo";

	public static final Parcelable.Creator<PackageLaunchInfo> CREATOR = new Parcelable.Creator<PackageLaunchInfo>() {

        @Override
        public PackageLaunchInfo[] newArray(int size) {
            return new PackageLaunchInfo[size];
        }

        @Override
        public PackageLaunchInfo createFromParcel(Parcel source) {
            return new PackageLaunchInfo(source);
        }
    };

    /**
     * Screen densities in dpi, tried in this order from highest to lowest.
     */
    private static final int[] displayMetrics = { 640, 480, 320, 240, 213 };

	private String packageName;
	private long lastLaunchTime;
	private int launchCount;

	private String hdIconFilePath;

	public PackageLaunchInfo(Parcel in) {
		packageName = null;
		lastLaunchTime = 0;
		launchCount = 0;
		hdIconFilePath = null;
		readFromParcel(in);
	}

	public PackageLaunchInfo(String package_name) {
		packageName = null;
		lastLaunchTime = 0;
		launchCount = 0;
		hdIconFilePath = null;
        init(package_name);
	}

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns null when there is no path or the icon can't be produced. A missing file leads to
     * one extraction attempt per call.
     */
    public File getHDIconFile(){
        if(hdIconFilePath == null)
            return null;
        File ret = new File(hdIconFilePath);
        if(!ret.exists())
            saveIconIfNotExist();
        if(!ret.exists())
            return null;
        else
            return ret;
    }

    public long getLastLaunchTime(){
        return lastLaunchTime;
    }

    public int getLaunchCount(){
        return launchCount;
    }

    public void onLaunch(){
        // Time is wall-clock milliseconds since the epoch.
        lastLaunchTime = System.currentTimeMillis();
        launchCount += 1;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void readFromParcel(Parcel in) {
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

    private void init(String package_name){
        packageName = package_name;
        // For example, package "com.example.app" gives DATA_DIR/ic/com.example.app.png, and a null
        // name gives "ic/null.png".
        hdIconFilePath = new File(Constant.Path.DATA_DIR, "ic/"+packageName+".png").getAbsolutePath();
    }

	private void saveIconIfNotExist() {
        if(hdIconFilePath == null) {
            Debug.logT(TAG, packageName, "hdIconFilePath got null @ saveIconIfNotExist");
            return;
        }
        File hdIconFile = new File(hdIconFilePath);
		if(hdIconFile.exists())
			return;
        // Looks the package up through MPackageManager and needs its applicationInfo.icon resource
        // id. With no PackageInfo the method logs and stops without saving anything.
        PackageInfo pi = MPackageManager.get().getPackageInfo(packageName,0,0);
		if(pi == null) {
            Debug.logT(TAG, packageName, "PackageInfo got null @ saveIconIfNotExist");
			return;
		}
		Context context = createPackageContext(packageName);
		if(context == null) {
            Debug.logT(TAG, packageName, "createPackageContext got null @ saveIconIfNotExist");
			return;
		}
		// The loop stops after the first successful save. A null drawable or a failed write moves
		// on to the next density, and a drawable that is not a BitmapDrawable throws
		// ClassCastException, which is logged before the next density is tried.
		for (int i = 0; i < displayMetrics.length; i++) {
            try{
                Drawable d = context.getResources().getDrawableForDensity(pi.applicationInfo.icon, displayMetrics[i]);
                if (d != null) {
                    Bitmap b = ((BitmapDrawable) d).getBitmap();
                    if (!FileIO.save(hdIconFile, b))
                        Debug.logT(TAG, "getDrawableForDensity @ saveIconIfNotExist write file failed");
                    else
                        break;
                }
            }
            catch(Throwable t){
                Debug.logT(TAG, "getDrawableForDensity @ saveIconIfNotExist", t.toString());
            }
		}
	}

	/**
	 * CONTEXT_INCLUDE_CODE together with CONTEXT_IGNORE_SECURITY lets the context load the other
	 * package's resources. An unknown package gives null.
	 */
	private Context createPackageContext(String pkg) {
		try {
			return Constant.getContext().createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY
					| Context.CONTEXT_INCLUDE_CODE);
		} catch (PackageManager.NameNotFoundException e) {
            Debug.logT(TAG, "get context @ createPackageContext", e.toString());
			return null;
		}
	}
}
