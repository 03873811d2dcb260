/*
 * Answers package queries from the shared map PackageCacheManager.PACKAGE_CACHE as the server side
 * of IPackageService, and get() hands out the instance that the Singleton helper builds with
 * create(). Both lookups hold the map's own lock, so they exclude any other code that locks that
 * map while they read.
 */
package core.meta.metaapp.clvoc.server.extension;

import core.meta.metaapp.clvoc.server.override.MPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import meta.core.helper.utils.Singleton;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.parser.VPackage;

public class PackageService extends IPackageService.Stub {
    private static final Singleton<PackageService> gService = new Singleton<PackageService>() {
        @Override
        protected PackageService create() {
            return new PackageService();
        }
    };
    private final Map<String, VPackage> mPackages = PackageCacheManager.PACKAGE_CACHE;

    public static PackageService get() {
        return gService.get();
    }

    public MPackage getVPackage(String str) {
        // The key check and the read share one lock. A name absent from the map gives null, which
        // Stub sends back as a 0 presence flag.
        synchronized (this.mPackages) {
            if (!this.mPackages.containsKey(str)) {
                return null;
            }
            MPackage from = MPackage.from(this.mPackages.get(str));
            return from;
        }
    }

    public List<String> getInstalledPackageNames() {
        List<String> arrayList = new ArrayList<>();
        synchronized (this.mPackages) {
            for (VPackage vPackage : this.mPackages.values()) {
                arrayList.add(vPackage.packageName);
            }
        }
        return arrayList;
    }
}
