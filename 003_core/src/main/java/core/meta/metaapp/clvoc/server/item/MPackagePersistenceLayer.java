/*
 * Saves and restores the package list through the lazy cache. Writing takes settings from
 * srcValues, so packages not yet loaded are saved from their settings without being loaded.
 * Reading version 5 data rebuilds each setting and hands it to the service's loadPackageSimple.
 * Both paths lock the cache instance first and then PackageCacheManager.class, in the same order.
 */
package core.meta.metaapp.clvoc.server.item;

import android.os.Parcel;

import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.utils.TimeWatch;

import java.util.Collection;
import java.util.Iterator;

import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackagePersistenceLayer;
import meta.core.server.pm.PackageSetting;

public class MPackagePersistenceLayer extends PackagePersistenceLayer {

    public MPackagePersistenceLayer(MAppManagerService service) {
        super(service);
    }

    public void forMergeVA(){}

    /**
     * Volatile so that other threads see the flag. It is false while read() runs.
     */
    private static volatile boolean isReadPersistenceDataComplete = false;

    public static boolean isReadPersistenceDataComplete() {
        return isReadPersistenceDataComplete;
    }

    @Override
    public void writePersistenceData(Parcel parcel) {
        synchronized (PackageCacheManager.PACKAGE_CACHE){
            synchronized (PackageCacheManager.class) {
                Collection<PackageSetting> list = PackageCacheManager.PACKAGE_CACHE.srcValues();
                parcel.writeInt(list.size());
                Iterator<PackageSetting> iterator = list.iterator();
                while (iterator.hasNext()) {
                    PackageSetting setting = iterator.next();
                        setting.writeToParcel(parcel, 0);
                }
            }
        }
    }

    @Override
    public void read() {
        TimeWatch watch = new TimeWatch();
        watch.start();
        Debug.logT("MPackagePersistenceLayer", "readPersistenceData start");
        isReadPersistenceDataComplete = false;
        super.read();
        isReadPersistenceDataComplete = true;
        Debug.logT("MPackagePersistenceLayer", watch, "readPersistenceData done");
    }

    @Override
    public void readPersistenceData(Parcel parcel, int vision) {
        // Only version 5 is parsed. Any other version reads nothing and loads no packages.
        if (vision == 5) {
            synchronized (PackageCacheManager.PACKAGE_CACHE) {

                synchronized (PackageCacheManager.class) {
                    int pkgSize = parcel.readInt();

                    while (pkgSize-- > 0) {
                        // Each setting is built from the parcel even when it is skipped, which
                        // keeps the following entries aligned.
                        PackageSetting setting = new PackageSetting(5, parcel);

                        // Entries for "android" are skipped. Each other entry is loaded and sets
                        // the inherited changed flag.
                        if (!"android".equals(setting.packageName)) {
                            mService.loadPackageSimple(setting);
                            changed = true;
                        }
                    }
                }
            }
        }
    }
}
