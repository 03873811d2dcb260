/*
 * A package cache that loads packages lazily. putSrc registers a package name with a null value
 * and keeps its PackageSetting aside. The first get, valueAt or values call that finds the null
 * asks VAppManagerService to load the package, which fills the map entry, and the kept setting is
 * then dropped. Every read and write of the map locks on PackageCacheManager.class, the same
 * monitor appendExtraPackageAnalyze holds while analyzing.
 */
package core.meta.metaapp.clvoc.server.item;

import android.support.annotation.NonNull;

import core.meta.metaapp.hqyH.FMTool;

import java.util.Collection;

import meta.core.helper.collection.ArrayMap;
import meta.core.helper.collection.ArraySet;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.VAppManagerService;
import meta.core.server.pm.VPackageManagerService;
import meta.core.server.pm.parser.VPackage;

public class MPackageCacheManager extends PackageCacheManager {
    private static final String xTag = "xreboot";

    private static void log(String str){
        FMTool.log(xTag+":"+str);
    }

    static{
        PACKAGE_CACHE.forMergeVA();
    }

    /**
     * A present key with a null value means the package is known but not loaded yet, and srcMap
     * holds the setting needed to load it.
     */
    public static class VPackageMap extends ArrayMap<String, VPackage> {
        private final ArrayMap<String, PackageSetting> srcMap = new ArrayMap<>();
        /**
         * Set while loadPackage runs, so any lookup of an unloaded key made from inside that load
         * returns null instead of starting a nested load.
         */
        private boolean looped = false;

        public void forMergeVA(){}

        /**
         * Removing the setting makes each package load at most once. If the load put nothing into
         * the map, the placeholder key is removed too, so later lookups treat the package as
         * absent.
         */
        private VPackage confirmRead(String key){
            log("try to read package "+key);
            if(looped){
                return null;
            }

            if(key==null){
                return null;
            }
            PackageSetting ps = srcMap.get(key);
            if(ps==null){
                return null;
            }
            log("actual read package info of "+key);
            looped = true;
            try {
                VAppManagerService.get().loadPackage(ps);
            } finally {
                looped = false;
            }
            VPackage pg = super.get(key);
            srcMap.remove(key);
            if(pg==null){
                super.remove(key);
            }
            return pg;
        }

        @Override
        public VPackage get(Object key) {
            synchronized (PackageCacheManager.class) {
                VPackage v = super.get(key);
                // containsKey separates a not-yet-loaded placeholder from a key that was never
                // registered, since both give a null value.
                if (v == null && super.containsKey(key)) {
                    return confirmRead((String)key);
                }

                return v;
            }
        }

        @Override
        public VPackage valueAt(int index) {
            synchronized (PackageCacheManager.class) {
                VPackage v = super.valueAt(index);
                if (v == null && super.keyAt(index) != null) {
                    return confirmRead(super.keyAt(index));
                }
                return v;
            }
        }

        @NonNull
        @Override
        public Collection<VPackage> values() {
            synchronized (PackageCacheManager.class) {
                // Walks from the end because confirmRead can remove the entry at i when a load
                // fails, which shifts only later indices, so the ones not yet visited stay valid.
                for(int i=size()-1;i>=0;i--){
                    valueAt(i);
                }
                return super.values();
            }
        }

        /**
         * Putting null replaces any already loaded value, so the next read loads the package again
         * from this setting.
         */
        public void putSrc(String pkg,PackageSetting setting) {
            synchronized (PackageCacheManager.class) {
                srcMap.put(pkg, setting);
                super.put(pkg,null);
            }
        }

        /**
         * Collects settings without loading anything. Unloaded entries give their srcMap setting,
         * and loaded entries give the setting stored in the package's mExtras.
         */
        public Collection<PackageSetting> srcValues(){
            ArraySet<PackageSetting> c = new ArraySet<>();
            synchronized (PackageCacheManager.class) {
                for (String e : super.keySet()) {
                    PackageSetting setting = srcMap.get(e);
                    if (setting == null) {
                        VPackage pg = super.get(e);
                        if (pg != null && pg.mExtras != null) {
                            setting = (PackageSetting) pg.mExtras;
                        }
                    }
                    if (setting != null) {
                        c.add(setting);
                    }
                }
            }
            return c;
        }
    }

    public static void appendExtraPackageAnalyze(VPackage pkg){
        synchronized (PackageCacheManager.class){
            VPackageManagerService.get().analyzePackageLocked(pkg);
        }
    }

    /**
     * The cache key is the setting's packageName.
     */
    public static void putSrc(PackageSetting setting){
        synchronized (PackageCacheManager.class){
            PACKAGE_CACHE.putSrc(setting.packageName,setting);
        }
    }


}
