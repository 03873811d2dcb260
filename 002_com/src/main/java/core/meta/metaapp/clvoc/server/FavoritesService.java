/*
 * Keeps a persisted list of package launch records in launch order, capped at CACHE_MAX entries.
 * The oldest launch is at the head and the newest at the tail. launchOnce moves or appends a
 * package to the tail and evicts the head when the list is full; getFirstLaunchedInfo reads from
 * the head and getLastLaunchedInfo from the tail. Reads first drop packages that are no longer
 * installed. Each change is written through a Parcel to favorites.pcl in the app data directory.
 */
package core.meta.metaapp.clvoc.server;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.clvoc.interfaces.IFavorites;
import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.serialize.base.ParcelableFile;
import core.meta.metaapp.utils.FileOp;
import core.meta.metaapp.utils.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.helper.utils.Singleton;
import meta.core.os.AppDirs;

public class FavoritesService extends ParcelableFile implements IFavorites {

    public static final int CACHE_MAX = 32;
    private static final File SAVE_PATH = new File(AppDirs.getDataDir(), "favorites.pcl");

    /**
     * Field initializers run before this body, so cache already exists when load restores the
     * saved state.
     */
    protected FavoritesService() {
        load(SAVE_PATH);
    }

    protected final static Singleton<FavoritesService> gService = new Singleton<FavoritesService>() {
        @Override
        protected FavoritesService create() {
            return new FavoritesService();
        }
    };

    public static FavoritesService get() {
        return gService.get();
    }

    private List<PackageLaunchInfo> cache = new ArrayList<>();

    private synchronized void refresh() {
        // Removes every entry whose package is no longer installed, and writes the file only when
        // Lazy.remove reports a change.
        boolean changed = Lazy.remove(cache, new Lazy.Condition<PackageLaunchInfo>() {
            @Override
            public boolean is(PackageLaunchInfo info) {
                return !AppHolder.get().isAppInstalled(info.getPackageName());
            }
        });
        if (changed) {
            save(SAVE_PATH);
        }
    }

    @Override
    public synchronized PackageLaunchInfo[] getFirstLaunchedInfo(int count) {
        refresh();
        int ncount = cache.size();
        // Clamps count to the list size, so asking for 10 with 3 entries returns those 3, oldest
        // first.
        if (count > ncount)
            count = ncount;
        PackageLaunchInfo[] result = new PackageLaunchInfo[count];
        for (int i = 0; i < count; i++) {
            result[i] = cache.get(i);
        }
        return result;
    }


    @Override
    public synchronized void launchOnce(String pkg) {
        // A listed package is moved to the tail after onLaunch, keeping the order by last launch:
        // launching B in [A, B, C] gives [A, C, B].
        for (int i = 0; i < cache.size(); i++) {
            PackageLaunchInfo info = cache.get(i);
            if (info.getPackageName().equals(pkg)) {
                cache.remove(i);
                info.onLaunch();
                cache.add(info);
                save(SAVE_PATH);
                return;
            }
        }
        // A new package arriving at a full list of 32 evicts index 0, the least recently launched.
        if (cache.size() >= CACHE_MAX) {
            cache.remove(0);
        }
        PackageLaunchInfo info = new PackageLaunchInfo(pkg);
        info.onLaunch();
        cache.add(info);
        save(SAVE_PATH);
    }

    @Override
    public synchronized PackageLaunchInfo[] getLastLaunchedInfo(int count) {
        refresh();
        int ncount = cache.size();
        if (count > ncount)
            count = ncount;
        PackageLaunchInfo[] result = new PackageLaunchInfo[count];
        for (int i = 0; i < count; i++) {
            // Walks from the tail, so result[0] is the most recent launch.
            result[i] = cache.get(cache.size() - i - 1);
        }
        return result;
    }

    @Override
    public void save(File file) {
        // Write failures are swallowed, so the in-memory list may differ from the file until the
        // next successful save.
        try {
            FileOp.write(this, file);
        } catch (Throwable t) {
        }
    }

    @Override
    public synchronized void readFromParcel(Parcel p) {
        // The layout is an int count followed by each PackageLaunchInfo in list order, matching
        // writeToParcel.
        cache.clear();
        int len = p.readInt();
        for (int i = 0; i < len; i++) {
            cache.add(new PackageLaunchInfo(p));
        }
    }

    @Override
    public synchronized void writeToParcel(Parcel p, int f) {
        p.writeInt(cache.size());
        for (int i = 0; i < cache.size(); i++) {
            cache.get(i).writeToParcel(p, f);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FavoritesService> CREATOR = new Parcelable.Creator<FavoritesService>() {
        @Override
        public FavoritesService createFromParcel(Parcel source) {
            return new FavoritesService(source);
        }

        @Override
        public FavoritesService[] newArray(int size) {
            return new FavoritesService[size];
        }
    };

    protected FavoritesService(Parcel p) {
        readFromParcel(p);
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    /**
     * Keeps the need_launch_apps_count most recently launched packages and uninstalls the rest.
     * With 10 entries and 4 to keep, the 6 oldest are uninstalled. Packages no longer installed
     * are dropped before counting. If there is no excess, nothing happens.
     */
    @Override
    public void uninstallUseless(int need_launch_apps_count) {
        refresh();
        int uninstall_count = cache.size() - need_launch_apps_count;
        if (uninstall_count > 0) {
            // These are the oldest entries. Uninstalling does not remove them from cache here; a
            // later refresh drops them once they are no longer installed.
            PackageLaunchInfo[] remove_infos = getFirstLaunchedInfo(uninstall_count);
            for (PackageLaunchInfo info : remove_infos) {
                Debug.log("uninstall :", info.getPackageName());
				AppHolder.get().uninstallPackage(info.getPackageName());
            }
        }
    }
}
