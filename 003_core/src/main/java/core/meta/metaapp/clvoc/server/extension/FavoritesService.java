/*
 * Keeps a launch history of packages, oldest first and newest last, capped at CACHE_MAX entries
 * and written to a parcel file in the data directory after every change. The singleton loads that
 * file once when first created. launchOnce moves an existing entry to the end or appends a new
 * one. Each read first runs refresh, which drops packages that are no longer installed.
 * uninstallUseless reads the oldest entries in the same way and uninstalls them.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.ParcelableEx;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.helper.utils.Singleton;
import meta.core.os.VEnvironment;

public class FavoritesService extends IFavoritesService.Stub implements ParcelableEx {
    protected static final Singleton<FavoritesService> gService = new Singleton<FavoritesService>() {
        @Override
        protected FavoritesService create() {
            return new FavoritesService();
        }
    };
    /**
     * FileIO reads and writes this file through this object's own readFromParcel and
     * writeToParcel.
     */
    private static final File SAVE_PATH = new File(VEnvironment.getDataDirectory(), "favorites.pcl");


    public static FavoritesService get() {
        return gService.get();
    }

    public static final int CACHE_MAX = 32;
    /**
     * Index 0 is the least recently launched package and the last index is the most recent. All
     * access goes through synchronized methods.
     */
    private List<PackageLaunchInfo> cache = new ArrayList<>();

    @Override
    public synchronized PackageLaunchInfo[] getLastLaunchedInfo(int max) {
        refresh();
        int cacheSize = cache.size();
        // A larger max is clamped to the cache size, so an empty cache yields an empty array. A
        // negative max is not handled and must not be passed.
        if (max > cacheSize) {
            max = cacheSize;
        }
        PackageLaunchInfo[] rets = new PackageLaunchInfo[max];
        for (int i = 0; i < max; ++i) {
            // This walks backwards so the newest entry comes first. For example, with 5 entries
            // and max 3, indexes 4, 3 and 2 are returned.
            int j = cacheSize - i - 1;
            rets[i] = cache.get(j);
        }
        return rets;
    }

    @Override
    public synchronized PackageLaunchInfo[] getFirstLaunchedInfo(int max) {
        refresh();
        int cacheSize = cache.size();
        if (max > cacheSize) {
            max = cacheSize;
        }
        PackageLaunchInfo[] rets = new PackageLaunchInfo[max];
        for (int i = 0; i < max; ++i) {
            rets[i] = cache.get(i);
        }
        return rets;
    }

    private synchronized void refresh() {
        // The file is rewritten only when Lazy.remove returns true for a removal of uninstalled
        // packages.
        if (Lazy.remove(cache, it -> !MetaCore.get().isAppInstalled(it.getPackageName()))) {
            save(SAVE_PATH);
        }
    }

    @Override
    public void uninstallUseless(int limit) {
        // Counted after refresh drops packages no longer installed. For example, 32 entries with
        // limit 20 uninstalls the 12 oldest; zero or less means nothing to do.
        refresh();
        int target = cache.size() - limit;
        if (target <= 0) {
            return;
        }
        // getFirstLaunchedInfo runs refresh again and returns the oldest entries first, so the
        // least recently launched packages are uninstalled.
        for (PackageLaunchInfo it : getFirstLaunchedInfo(target)) {
            Debug.log("uninstall :", it.getPackageName());
            MetaCore.get().uninstallPackage(it.getPackageName());
        }
    }

    private FavoritesService() {
        load(SAVE_PATH);
    }

    private FavoritesService(Parcel p) {
        readFromParcel(p);
    }

    @Override
    public synchronized void launchOnce(String pkgName) {
        for (int i = 0; i < cache.size(); i++) {
            PackageLaunchInfo it = cache.get(i);
            if (it.getPackageName().equals(pkgName)) {
                // The entry is removed and re-added at the end so it becomes the most recent. The
                // size does not change, so nothing is evicted.
                cache.remove(i);
                it.onLaunch();
                cache.add(it);
                save(SAVE_PATH);
                return;
            }
        }
        int cacheSize = cache.size();
        if (cacheSize >= CACHE_MAX) {
            // With 32 entries, the oldest entry at index 0 is dropped before the new one is
            // appended. This keeps the size at CACHE_MAX.
            cache.remove(0);
        }
        PackageLaunchInfo info = new PackageLaunchInfo(pkgName);
        info.onLaunch();
        cache.add(info);
        save(SAVE_PATH);
    }


    @Override
    public synchronized void readFromParcel(Parcel p) {
        // The list is cleared so that loading replaces the entries rather than appending to them.
        // The format is a count followed by each entry.
        cache.clear();
        int s = p.readInt();
        for (int i = 0; i < s; ++i) {
            cache.add(new PackageLaunchInfo(p));
        }
    }

    @Override
    public synchronized void writeToParcel(Parcel p, int mode) {
        p.writeInt(cache.size());
        for (int i = 0; i < cache.size(); ++i) {
            cache.get(i).writeToParcel(p, mode);
        }
    }

    public void save(File file) {
        FileIO.save(file, this);
    }

    public void load(File file) {
        FileIO.toParcelable(file, this);
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    public static final Parcelable.Creator<FavoritesService> CREATOR = new Parcelable.Creator<FavoritesService>() {
        @Override
        public FavoritesService createFromParcel(Parcel p) {
            // Builds a separate instance from the parcel, not the shared singleton.
            return new FavoritesService(p);
        }

        @Override
        public FavoritesService[] newArray(int size) {
            return new FavoritesService[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
