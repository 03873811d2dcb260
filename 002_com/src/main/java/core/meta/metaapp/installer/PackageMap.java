/*
 * Keeps a two-way map between package names and APK hashes, shared process-wide as the single pmap
 * instance and filled from a server file. init() returns true when the map can be used: either the
 * config flag says it should stay empty, and it is cleared, or it already has entries. Otherwise
 * it starts at most one background fetch at a time, which replaces pmap with the fetched map, and
 * returns false, so callers try again later. Only packageToHash is serialized; deserialize
 * rebuilds both directions from it.
 */
package core.meta.metaapp.installer;

import core.meta.metaapp.G.ByteArray;
import core.meta.metaapp.G.Config;
import core.meta.metaapp.serialize.Ser;
import core.meta.metaapp.utils.log.Logger;
import core.meta.metaapp.utils.net.RemoteConfigFetcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PackageMap extends Ser {
    public static final String FILE = "pmap.ser";
    private static final String TAG = "PackageMap";
    private static volatile PackageMap pmap = null;
    private static volatile boolean isGettingFromServer = false;
    /**
     * Both maps are written together by put and deserialize. They stay mirror images only while no
     * name or hash repeats.
     */
    private Map<String, String> hashToPackage = new HashMap();
    private Map<String, String> packageToHash = new HashMap();

    /**
     * Returns null for an unknown hash.
     */
    public String getPackageName(String apkHash) {
        return this.hashToPackage.containsKey(apkHash) ? this.hashToPackage.get(apkHash) : null;
    }

    public String getApkHash(String packageName) {
        return this.packageToHash.containsKey(packageName) ? this.packageToHash.get(packageName) : null;
    }

    public Iterator<Map.Entry<String, String>> package2ApkIter() {
        return this.packageToHash.entrySet().iterator();
    }

    public Iterator<Map.Entry<String, String>> apk2PackageIter() {
        return this.hashToPackage.entrySet().iterator();
    }

    public boolean isPackageExist(String packageName) {
        return this.packageToHash.containsKey(packageName);
    }

    public boolean isapkExist(String apkHash) {
        return this.hashToPackage.containsKey(apkHash);
    }

    /**
     * Equal sizes are the only test. put("a", "h") then put("b", "h") leaves 2 names but 1 hash,
     * so this returns false.
     */
    public boolean isBijection() {
        return this.packageToHash.size() == this.hashToPackage.size();
    }

    /**
     * A repeated key overwrites its value in one map but leaves the old reverse entry in the
     * other.
     */
    public void put(String packageName, String apkHash) {
        this.packageToHash.put(packageName, apkHash);
        this.hashToPackage.put(apkHash, packageName);
    }

    public static boolean init() {
        if (pmap == null) {
            pmap = new PackageMap();
        }
        synchronized (pmap) {
            // When the config marks the map as empty, no fetch happens and any loaded entries are
            // dropped.
            if (((Boolean) Config.get(Config.IS_PACKAGE_MAP_EMPTY)).booleanValue()) {
                pmap.packageToHash.clear();
                pmap.hashToPackage.clear();
                return true;
            } else if (pmap.packageToHash.size() > 0) {
                return true;
            }
        }
        // The class lock lets only one caller set the flag and start the thread. Later callers get
        // false while that fetch runs.
        synchronized (PackageMap.class) {
            if (isGettingFromServer) {
                return false;
            }
            isGettingFromServer = true;
        }
        // load the map in the background; callers retry until it is filled
        new Thread() {
            @Override
            public void run() {
                PackageMap.isGettingFromServer = true;
                String path = ((String) Config.get(Config.APP_URL_HEAD)).replace("http://cdn.", "http://www.") + PackageMap.FILE;
                Logger.info(PackageMap.TAG, "PackageMap get from:", path);
                PackageMap packageMap = RemoteConfigFetcher.fetch(new PackageMap(), path);
                synchronized (PackageMap.pmap) {
                    PackageMap.pmap = packageMap;
                }
                if (PackageMap.pmap.packageToHash.size() > 0) {
                    Logger.info(PackageMap.TAG, "PackageMap init success:", PackageMap.pmap);
                } else {
                    Logger.info(PackageMap.TAG, "PackageMap init failed!");
                }
                // Clearing the flag lets the next init() start a new fetch if this one brought
                // back nothing.
                PackageMap.isGettingFromServer = false;
            }
        }.start();
        return false;
    }

    /**
     * Returns pmap whether or not init() succeeded, so early callers may get an empty map.
     */
    public static PackageMap instance() {
        init();
        return pmap;
    }

    @Override
    protected int version() {
        return 1;
    }

    @Override
    protected void serialize(ByteArray arr) {
        arr.write(this.packageToHash.size());
        for (Map.Entry<String, String> i : this.packageToHash.entrySet()) {
            arr.write(i.getKey());
            arr.write(i.getValue());
        }
    }

    @Override
    protected void deserialize(ByteArray arr) {
        // A count of 0 or less leaves both maps empty. A count of 2 reads two name/hash pairs;
        // then remaining hits 0 and the loop returns.
        int count = arr.readInt();
        this.packageToHash.clear();
        this.hashToPackage.clear();
        int remaining = count;
        while (true) {
            int nextRemaining = remaining - 1;
            if (remaining > 0) {
                String pname = arr.readString();
                String ahash = arr.readString();
                this.packageToHash.put(pname, ahash);
                this.hashToPackage.put(ahash, pname);
                remaining = nextRemaining;
            } else {
                return;
            }
        }
    }

    @Override
    public String toString() {
        String str = "";
        for (Map.Entry<String, String> i : this.packageToHash.entrySet()) {
            str = str + i.getKey() + " : " + i.getValue() + "\n";
        }
        return str;
    }
}
