/*
 * Keeps a saved list of launched packages, oldest first and newest last, capped at CACHE_MAX
 * entries. launchOnce moves a package to the end of the list, or appends it, and then saves. The
 * read methods and uninstallUseless first refresh, which drops packages that are no longer
 * installed, and then take entries from one end of the list. The list goes to favorites.pcl in the
 * data directory through the Parcelable methods, and the private constructor loads it back when
 * the singleton is built.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.ParcelableEx;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.helper.utils.Singleton;
import meta.core.os.VEnvironment;

public class FavoritesService extends IFavoritesService.Stub implements ParcelableEx {
    public static final int CACHE_MAX=32;
    protected static final Singleton<FavoritesService> gService = new Singleton<FavoritesService>() {
        @Override
        protected FavoritesService create() {
            return new FavoritesService();
        }
    };

    public static FavoritesService get()
    {
        return gService.get();
    }

    private static final File SAVE_PATH= new File(VEnvironment.getDataDirectory(),"favorites.pcl");
    private List<PackageLaunchInfo> cache =new ArrayList<>();
    @Override
    public synchronized PackageLaunchInfo[] getLastLaunchedInfo(int cnt) {
        refresh();
        int normalCnt=cache.size();
        // cnt is clamped to the list size, so with 5 entries a cnt of 8 gives 5 and a cnt of 2
        // gives 2.
        cnt = normalCnt>cnt?cnt:normalCnt;
        PackageLaunchInfo[] result=new PackageLaunchInfo[cnt];
        for (int i = 0; i<result.length;i++)
        {
            // Reads backwards from the end, so index 0 is the most recently launched; with 5
            // entries and cnt 2 the result is cache[4] then cache[3].
            result[i]=cache.get(normalCnt-i-1);
        }
        return result;
    }

    @Override
    public synchronized PackageLaunchInfo[] getFirstLaunchedInfo(int cnt)
    {
        refresh();
        int normalCnt=cache.size();
        cnt = normalCnt>cnt?cnt:normalCnt;
        PackageLaunchInfo[] result=new PackageLaunchInfo[cnt];
        for (int i = 0; i<result.length;i++)
        {
            // Reads from the front, so the least recently launched entries come first.
            result[i]=cache.get(i);
        }
        return result;
    }

    private void refresh()
    {
        // The file is rewritten only when Lazy.remove returns true.
        if (Lazy.remove(cache, new Lazy.Condition<PackageLaunchInfo>() {
            @Override
            public boolean is(PackageLaunchInfo packageLaunchInfo) {
                return !MetaCore.get().isAppInstalled(packageLaunchInfo.getPackageName());
            }
        })){
            save(SAVE_PATH);
        }

    }

    @Override
    public void uninstallUseless(int cntRemains){

        // Keeps the cntRemains most recent apps, so 10 entries and cntRemains 4 uninstall the 6
        // oldest. Entries for packages no longer installed are dropped before counting.
        PackageLaunchInfo[] toUninstallApps;
        // The victims are chosen while the lock is held, and the nested synchronized call
        // re-enters the same monitor. The uninstall calls run after the lock is released.
        synchronized (this) {
            refresh();
            int toUninstall = cache.size()-cntRemains;
            if (toUninstall<=0){
                return;
            }
            toUninstallApps=getFirstLaunchedInfo(toUninstall);
        }
        for (PackageLaunchInfo info:toUninstallApps){
            Debug.log("uninstall :",info.getPackageName());
            MetaCore.get().uninstallPackage(info.getPackageName());
        }
    }

    private FavoritesService()
    {
        load(SAVE_PATH);
    }
    private FavoritesService(Parcel s)
    {
        readFromParcel(s);
    }

    @Override
    public synchronized void launchOnce(String packageName) {
        // An existing entry is moved to the end with onLaunch applied, which keeps the list
        // ordered by last launch and free of duplicates.
        for (int i = 0; i < cache.size(); i++) {
            PackageLaunchInfo info = cache.get(i);
            if (info.getPackageName().equals(packageName))
            {
                cache.remove(i);
                info.onLaunch();
                cache.add(info);
                save(SAVE_PATH);
                return;
            }
        }
        // When the list is full, the oldest entry at index 0 is evicted; with 32 entries a new
        // package drops cache[0] and the size stays 32.
        if (cache.size()>= CACHE_MAX){
            cache.remove(0);
        }
        PackageLaunchInfo info = new PackageLaunchInfo(packageName);
        info.onLaunch();
        cache.add(info);
        save(SAVE_PATH);
    }


    @Override
    public synchronized void readFromParcel(Parcel s) {
        // Replaces the list instead of merging into it; the format is a count and then that many
        // PackageLaunchInfo records, matching writeToParcel.
        cache.clear();
        int cnt = s.readInt();
        while (cnt-- > 0)
        {
            cache.add(new PackageLaunchInfo(s));
        }
    }

    @Override
    public synchronized void writeToParcel(Parcel s, int i) {
        s.writeInt(cache.size());
        for (int j = 0; j < cache.size(); j++) {
            cache.get(j).writeToParcel(s,i);
        }
    }

    /**
     * Errors from FileOp.write are only printed, so callers go on with the in-memory list.
     */
    public void save(File outFile)
    {
        Throwable err = FileOp.write(this,outFile);
        if (err!=null){
            err.printStackTrace();
        }
    }

    public void load(File inFile)
    {
        // With no file yet, the list stays empty.
        if (inFile.exists()){
            FileOp.readParcelable(this,inFile);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    /**
     * Builds the service from a parcel without reading favorites.pcl.
     */
    public static final Parcelable.Creator<FavoritesService> CREATOR = new Parcelable.Creator<FavoritesService>() {
        @Override
        public FavoritesService createFromParcel(Parcel parcel) {
            return new FavoritesService(parcel);
        }

        @Override
        public FavoritesService[] newArray(int i) {
            return new FavoritesService[i];
        }
    };
}
