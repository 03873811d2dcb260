/*
 * Records one launched package: its name, last launch time, launch count and the path of a cached
 * PNG of its icon. Both constructors go through init, which derives the icon path from the package
 * name. init writes the icon there if the file is missing, by opening the package's resources and
 * trying densities from highest to lowest. The Parcel layout is name, time, count, path.
 */
package core.meta.metaapp.clvoc.server.item;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.client.PackageQuery;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.serialize.base.ParcelableFile;
import core.meta.metaapp.utils.FileOp;

import java.io.File;

public class PackageLaunchInfo extends ParcelableFile
{
	private static final String TAG = "PackageLaunchInfo";

	private String packageName = null;

	private long lastLaunchTime = 0;

	private int launchCount = 0;

	private String hdIconFilePath = null;

	/**
	 * Density values tried in this order, highest first. The first one that yields a drawable is
	 * saved.
	 */
	private static final int[] displayMetrics = new int[] {
		640, 480, 320, 240, 213
	};

	public PackageLaunchInfo(String packageName)
	{
		super();
		init(packageName);
	}

	private void init(String packageName)
	{
		this.packageName = packageName;
		// For package "com.example.app" this gives DATA_DIR/ic/com.example.app.png.
		File f = new File(Constant.Path.DATA_DIR, "ic/" + this.packageName + ".png");
		hdIconFilePath = f.getAbsolutePath();
		saveIconIfNotExist();
	}

	public PackageLaunchInfo(Parcel p)
	{
		super();
		readFromParcel(p);
	}

	private Context createPackageContext(String pkg)
	{
		Context context = null;
		try
		{
			// The flags let the context load the other package's code and resources. An unknown
			// package is logged and gives null.
			context = Constant.getContext().createPackageContext(pkg, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			ThrowableExtension.printStackTrace(e);
		}
		return context;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public File getHDIconFile()
	{
		// Returns null both when no path is set and when the icon file was never written.
		if (hdIconFilePath != null)
		{
			File f = new File(hdIconFilePath);
			if (f.exists())
			{
				return f;
			}
		}
		return null;
	}

	public long getLastLaunchTime()
	{
		return lastLaunchTime;
	}

	public int getLaunchCount()
	{
		return launchCount;
	}

	public String getPackageName()
	{
		return packageName;
	}

	/**
	 * FavoritesService.launchOnce calls this on each launch of the package.
	 */
	public void onLaunch()
	{
		lastLaunchTime = System.currentTimeMillis();
		launchCount++;
	}

	@Override
	public void readFromParcel(Parcel p)
	{
		// init runs first with the parceled name, so it recomputes the path and may write the
		// icon. The stored path is then read over the computed one.
		init(p.readString());
		lastLaunchTime = p.readLong();
		launchCount = p.readInt();
		hdIconFilePath = p.readString();
	}

	// Writes the app icon at the highest available density to hdIconFilePath.
	private void saveIconIfNotExist()
	{
		if (hdIconFilePath == null)
		{
			Debug.warningT(TAG, packageName, "hdIconFilePath got null @ FavoritesCache @ saveIconIfNotExist");
			return;
		}
		File f = new File(hdIconFilePath);
		if (f.exists())
		{
			return;
		}
		PackageInfo info = PackageQuery.getInstance().getPackageInfo(packageName, 0, 0);
		if (info == null)
		{
			Debug.warningT(TAG, packageName, "PackageInfo got null @ FavoritesCache @ saveIconIfNotExist");
			return;
		}
		Context ctx = createPackageContext(packageName);
		if (ctx == null)
		{
			Debug.warningT(TAG, packageName, "createPackageContext got null @ FavoritesCache @ saveIconIfNotExist");
			return;
		}
		for (int i = 0; i < displayMetrics.length; i++)
		{
			try
			{
				// The cast assumes a bitmap icon. Any other drawable throws, is logged, and the
				// next density is tried. If every density fails, no file is written and
				// getHDIconFile returns null.
				Drawable d = ctx.getResources().getDrawableForDensity(info.applicationInfo.icon, displayMetrics[i]);
				if (d != null)
				{
					FileOp.write(((BitmapDrawable)d).getBitmap(), f);
					return;
				}
			}
			catch (Throwable e)
			{
				Debug.warningT(TAG, "getDrawableForDensity @ FavoritesCache @ saveIconIfNotExist", e);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel p, int flags)
	{
		// The field order must match readFromParcel exactly.
		p.writeString(packageName);
		p.writeLong(lastLaunchTime);
		p.writeInt(launchCount);
		p.writeString(hdIconFilePath);
	}

	public static final Parcelable.Creator<PackageLaunchInfo> CREATOR = new Parcelable.Creator<PackageLaunchInfo>() {
		@Override
		public PackageLaunchInfo createFromParcel(Parcel source)
		{
			return new PackageLaunchInfo(source);
		}

		@Override
		public PackageLaunchInfo[] newArray(int size)
		{
			return new PackageLaunchInfo[size];
		}
	};
}
