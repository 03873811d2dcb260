package meta.core.server.pm;

import meta.core.server.pm.parser.VPackage;

/**
 * Stand-in for the older engine's table of installed packages: PackageCacheManager under the
 * names the older core generation uses.
 */
public class PackageCache extends PackageCacheManager {
    public static VPackage getPackage(String packageName) {
        return get(packageName);
    }

    public static void putPackage(VPackage pkg, PackageSetting setting) {
        put(pkg, setting);
    }

    public static VPackage removePackage(String packageName) {
        return remove(packageName);
    }
}
