package meta.core.server.pm;

import core.meta.metaapp.clvoc.server.item.MPackageCacheManager;

import meta.core.server.pm.parser.VPackage;

/**
 * Stand-in for the engine's table of installed packages, by package name. The core's
 * VPackageMap is the table: it loads a package that was only read from the package list the
 * first time it is asked for.
 */
public class PackageCacheManager {
    public static final MPackageCacheManager.VPackageMap PACKAGE_CACHE = new MPackageCacheManager.VPackageMap();

    public static VPackage get(String packageName) {
        synchronized (PackageCacheManager.class) {
            return PACKAGE_CACHE.get(packageName);
        }
    }

    public static PackageSetting getSetting(String packageName) {
        VPackage pkg = get(packageName);
        return pkg == null ? null : (PackageSetting) pkg.mExtras;
    }

    public static void put(VPackage pkg, PackageSetting setting) {
        synchronized (PackageCacheManager.class) {
            pkg.mExtras = setting;
            PACKAGE_CACHE.put(pkg.packageName, pkg);
        }
    }

    public static VPackage remove(String packageName) {
        synchronized (PackageCacheManager.class) {
            return PACKAGE_CACHE.remove(packageName);
        }
    }
}
