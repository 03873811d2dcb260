/*
 * Keeps up to 32 launch records in launch order, with the oldest at index 0 and the newest at the
 * end, and saves the list to favorites.pcl in the virtual data directory after launches and
 * removals. Readers first drop records whose package is no longer installed, then copy entries out
 * from either end. get builds a fresh instance that reloads the file on each call, so changes made
 * through one instance reach another only through that file.
 */
package core.meta.metaapp.cache;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.app.AppInstallChecker;
import core.meta.metaapp.serialize.ParcelableEx;
import core.meta.metaapp.utils.log.Logger;
import core.meta.metaapp.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.os.VirtualStorage;

public class FavoritesCache extends ParcelableEx {


    private static final File SAVE_PATH = new File(VirtualStorage.getDataDirectory(), "favorites.pcl");
    public static final Parcelable.Creator<FavoritesCache> CREATOR = new Parcelable.Creator<FavoritesCache>() {
        @Override
        public FavoritesCache createFromParcel(Parcel source) {
            return new FavoritesCache(source);
        }

        @Override
        public FavoritesCache[] newArray(int size) {
            return new FavoritesCache[size];
        }
    };

    /**
     * Upper bound kept by launchOnce, which evicts the oldest record before it adds a new package
     * at the limit.
     */
    public static final int CACHE_MAX = 32;

    private List<PackageLaunchInfo> cache = new ArrayList<PackageLaunchInfo>();

    protected FavoritesCache() {
        load(SAVE_PATH);
    }

    protected FavoritesCache(Parcel source){
        readFromParcel(source);
    }

    /**
     * Rewrites the file only when removeIf reports that a record was removed.
     */
    private void refresh(){
        if(Utils.removeIf(cache, new Utils.Filter<PackageLaunchInfo>() {
            @Override
            public boolean is(PackageLaunchInfo e) {
                return !(AppInstallChecker.get().isAppInstalled(e.getPackageName()));
            }
        })){
            save(SAVE_PATH);
        }
    }


    /**
     * Newest first: with 5 records and n = 3 it returns indices 4, 3 and 2. An n above the size is
     * cut to the size, and a negative n throws NegativeArraySizeException.
     */
    public String[] getLastLaunched(int n){
        refresh();
        int s = cache.size();
        n = n > s ? s : n;
        String[] result = new String[n];
        for(int i = 0; i < n; i++){
            result[i] = cache.get(s -1 - i).getPackageName();
        }
        return result;
    }

    public PackageLaunchInfo[] getLastLaunchedInfo(int n){
        refresh();
        int s = cache.size();
        n = n > s ? s : n;
        PackageLaunchInfo[] result = new PackageLaunchInfo[n];
        for(int i = 0; i < n; i++){
            result[i] = cache.get(s - 1 - i);
        }
        return result;
    }

    /**
     * Oldest first, starting at index 0, with the same clamping as the newest-first readers.
     */
    public PackageLaunchInfo[] getFirstLaunchedInfo(int n){
        refresh();
        int s = cache.size();
        n = n > s ? s : n;
        PackageLaunchInfo[] result = new PackageLaunchInfo[n];
        for(int i = 0; i < n; i++){
            result[i] = cache.get(i);
        }
        return result;
    }

    /**
     * A package already in the list is moved to the end with its time and count updated, which
     * keeps the list ordered by last launch.
     */
    public void launchOnce(String packageName){
        for(int i = 0; i < cache.size(); i++){
            PackageLaunchInfo info = cache.get(i);
            if(info.getPackageName().equals(packageName)){
                cache.remove(i);
                info.onLaunch();
                cache.add(info);
                save(SAVE_PATH);
                return;
            }
        }
        if(cache.size() >= CACHE_MAX){
            cache.remove(0);
        }
        PackageLaunchInfo info = new PackageLaunchInfo(packageName);
        info.onLaunch();
        cache.add(info);
        save(SAVE_PATH);
    }

    /**
     * The lock covers only construction; each call returns a separate instance loaded from the
     * file.
     */
    public static FavoritesCache get() {
        synchronized (FavoritesCache.class) {
            return new FavoritesCache();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        cache.clear();
        int num = source.readInt();
        for(int i = 0; i < num; i++){
            cache.add(new PackageLaunchInfo(source));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cache.size());
        for(int i = 0; i < cache.size(); i++){
            cache.get(i).writeToParcel(dest,flags);
        }
    }

    /**
     * Uninstalls all but the num most recently launched packages: with 10 records and num 6, the
     * oldest 4 go. Those records are not removed from the list here; a later refresh drops them
     * once their package reports as uninstalled.
     */
    public void uninstallUseless(int num) {
        refresh();
        int index = cache.size() - num;
        if(index > 0) {
            PackageLaunchInfo[] useless = getFirstLaunchedInfo(index);
            for (PackageLaunchInfo info : useless) {
                Logger.log(new Object[]{"uninstall :", info.getPackageName()});
                AppInstallChecker.get().uninstallPackage(info.getPackageName());
            }
        }
    }
}
