/*
 * Keeps a saved list of launched packages, ordered from least to most recently launched, and
 * serves it over a binder interface. The one instance is built lazily through gService and fills
 * its list from favorites.pcl in the data directory. launchOnce moves or appends an entry at the
 * end and saves after every call. Readers call refresh first, which drops apps that are no longer
 * installed. The file format is the Parcelable one: a count, then that many PackageLaunchInfo
 * records.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.client.PluginClient;
import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.serialize.base.ParcelableEx;
import core.meta.metaapp.utils.FileOp;
import core.meta.metaapp.utils.Lazy;

import meta.core.helper.utils.Singleton;
import meta.core.os.OsPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavoritesService extends FavoritesBinder.Stub implements ParcelableEx
{

	/**
	 * Size at which launchOnce drops the oldest entry (index 0) before adding a new package, so
	 * growth from launches stops here.
	 */
	public static final int CACHE_MAX = 32;

	/**
	 * Creating the instance runs the private constructor, which loads the saved list from
	 * SAVE_PATH.
	 */
	protected static final Singleton<FavoritesService> gService = new Singleton<FavoritesService>() {
		@Override
		protected FavoritesService create()
		{
			return new FavoritesService();
		}
	};

	private static final File SAVE_PATH = new File(OsPaths.dataDir(), "favorites.pcl");

	/**
	 * Index 0 is the least recently launched and the last index the most recent, because
	 * launchOnce always appends. The synchronized methods guard it.
	 */
	private List<PackageLaunchInfo> cache = new ArrayList<PackageLaunchInfo>();

	public static final Parcelable.Creator<FavoritesService> CREATOR = new Parcelable.Creator<FavoritesService>() {
		@Override
		public FavoritesService createFromParcel(Parcel source)
		{
			return new FavoritesService(source);
		}

		@Override
		public FavoritesService[] newArray(int size)
		{
			return new FavoritesService[size];
		}
	};

	private FavoritesService()
	{
		super();

		// Load failures are only logged, so a missing or unreadable file leaves an empty list.
		load(SAVE_PATH);
	}

	public static FavoritesService get()
	{
		return gService.get();
	}

	/**
	 * Used by CREATOR: restores the list from the parcel alone, without reading or writing the
	 * file.
	 */
	private FavoritesService(Parcel source)
	{
		super();

		readFromParcel(source);
	}

	// Drops entries of apps that are no longer installed and persists the change.
	private synchronized void refresh()
	{
		// save runs only when Lazy.remove returns true, so a read with nothing to prune causes no
		// disk write.
		if (Lazy.remove(cache, new Lazy.Condition<PackageLaunchInfo>() {
			@Override
			public boolean is(PackageLaunchInfo obj)
			{
				return !PluginClient.getInstance().isAppInstalled(obj.getPackageName());
			}
		}))
		{
			save(SAVE_PATH);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public synchronized PackageLaunchInfo[] getFirstLaunchedInfo(int maxNumber)
	{
		// Pruning before taking the size keeps uninstalled apps out of the result. With 3 entries
		// and maxNumber 5, the array holds those 3, oldest first. A negative maxNumber makes the
		// array allocation throw NegativeArraySizeException.
		refresh();
		int size = cache.size();
		if (maxNumber > size)
		{
			maxNumber = size;
		}
		PackageLaunchInfo[] info = new PackageLaunchInfo[maxNumber];
		for (int i = 0; i < maxNumber; i++)
		{
			info[i] = cache.get(i);
		}
		return info;
	}

	@Override
	public synchronized PackageLaunchInfo[] getLastLaunchedInfo(int maxNumber)
	{
		refresh();
		int size = cache.size();
		if (maxNumber > size)
		{
			maxNumber = size;
		}
		PackageLaunchInfo[] info = new PackageLaunchInfo[maxNumber];
		for (int i = 0; i < maxNumber; i++)
		{
			// Walks from the end. With 4 entries and maxNumber 2 it returns the entries at indexes
			// 3 and 2, newest first.
			info[i] = cache.get(size - i - 1);
		}
		return info;
	}

	@Override
	public boolean isBinderAlive()
	{
		return false;
	}

	@Override
	public synchronized void launchOnce(String packageName)
	{
		// A package already in the list is found by name, taken out, stamped and re-added at the
		// end. Its count keeps growing and the list size stays the same.
		for (int i = 0; i < cache.size(); i++)
		{
			PackageLaunchInfo launchInfo = cache.get(i);
			if (launchInfo.getPackageName().equals(packageName))
			{
				cache.remove(i);
				launchInfo.onLaunch();
				cache.add(launchInfo);
				save(SAVE_PATH);
				return;
			}
		}
		// Only a package not yet in the list gets here. At 32 entries the least recently launched
		// one is evicted first.
		if (cache.size() >= CACHE_MAX)
		{
			cache.remove(0);
		}
		// The constructor also tries to write the app's icon file.
		PackageLaunchInfo newOne = new PackageLaunchInfo(packageName);
		newOne.onLaunch();
		cache.add(newOne);
		save(SAVE_PATH);
	}

	public void load(File src)
	{
		try
		{
			// readFromParcel replaces the whole list with the file's contents.
			FileOp.readParcelable(this, src);
		}
		catch (Throwable e)
		{
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public boolean pingBinder()
	{
		return false;
	}

	@Override
	public synchronized void readFromParcel(Parcel p)
	{
		// Clearing first makes a load replace the list rather than add to it. The
		// count-then-records layout must match writeToParcel.
		cache.clear();
		int size = p.readInt();
		for (int i = 0; i < size; i++)
		{
			cache.add(new PackageLaunchInfo(p));
		}
	}

	public void save(File dst)
	{
		try
		{
			// FileOp.write reports failure by returning the Throwable. Both that case and a thrown
			// one leave the in-memory list as it was.
			Throwable e = FileOp.write(this, dst);
			if (e != null)
			{
				ThrowableExtension.printStackTrace(e);
			}
		}
		catch (Throwable e)
		{
		}
	}

	@Override
	public void uninstallUseless(int maxNumber)
	{
		// num is how many of the oldest entries go beyond the allowance. With 32 cached and
		// maxNumber 20, the 12 least recently launched are uninstalled. Entries of apps no longer
		// installed are pruned first; the cache is not otherwise changed here.
		refresh();
		int num = cache.size() - maxNumber;
		if (num > 0)
		{
			PackageLaunchInfo[] launchInfoList = getFirstLaunchedInfo(num);
			for (PackageLaunchInfo packageLaunchInfo : launchInfoList)
			{
				Debug.log("uninstall :", packageLaunchInfo.getPackageName());
				PluginClient.getInstance().uninstallPackage(packageLaunchInfo.getPackageName());
			}
		}
	}

	@Override
	public synchronized void writeToParcel(Parcel p, int flags)
	{
		// Count first, then each record in list order, which is the order readFromParcel rebuilds.
		p.writeInt(cache.size());
		for (int i = 0; i < cache.size(); i++)
		{
			cache.get(i).writeToParcel(p, flags);
		}
	}

}
