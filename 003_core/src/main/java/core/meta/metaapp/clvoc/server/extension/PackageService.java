package core.meta.metaapp.clvoc.server.extension;

import core.meta.metaapp.clvoc.server.override.MPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import meta.core.helper.utils.Singleton;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.parser.VPackage;

/**
 * Read-only binder service over the shared package cache map. It lists package names, or looks one
 * package up and converts it with MPackage.from. Each read holds the map's monitor.
 */
public class PackageService extends IPackageService.Stub {

    /**
     * Created lazily on the first get, then reused.
     */
    private static final Singleton<PackageService> gService = new Singleton<PackageService>() {
        @Override
        protected PackageService create() {
            return new PackageService();
        }
    };
    /**
     * Refers to the cache map itself, so reads see its current entries, and locking on it excludes
     * other code that synchronizes on the same map.
     */
    private final Map<String, VPackage> mPackages = PackageCacheManager.PACKAGE_CACHE;

    public static PackageService get() {
        return gService.get();
    }

    @Override
    public List<String> getInstalledPackageNames() {
        // A new list is built on each call, in the map's iteration order, so the caller can change
        // it without touching the cache.
        List<String> packageNames = new ArrayList<>();
        synchronized (mPackages) {
            for (VPackage p : mPackages.values()) {
                packageNames.add(p.packageName);
            }
            return packageNames;
        }
    }

    @Override
    public MPackage getVPackage(String packageName) {
        synchronized (mPackages) {
            // The key check and the lookup happen under one lock; an unknown name returns null.
            if (mPackages.containsKey(packageName)) {
                return MPackage.from(mPackages.get(packageName));
            }
            return null;
        }
    }

    @Override
    public boolean mergeAdsManifest(String packageName) {
        // Returns false for every package name.
        return false;
    }

    private void log(String s) {
    }
}
