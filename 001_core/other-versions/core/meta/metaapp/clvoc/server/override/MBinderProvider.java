/*
 * Registers nine extra service binders, each keyed by its interface's fully qualified class name,
 * after the base provider's own initialization succeeds. Each binder comes from its service's
 * get() accessor at registration time. If the superclass init fails, none are added and init
 * returns false.
 */
package core.meta.metaapp.clvoc.server.override;

import android.os.IBinder;

import core.meta.metaapp.clvoc.server.extension.ActivityService;
import core.meta.metaapp.clvoc.server.extension.AdsService;
import core.meta.metaapp.clvoc.server.extension.ApkCacheManagerService;
import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.clvoc.server.extension.FavoritesService;
import core.meta.metaapp.clvoc.server.extension.IActivityService;
import core.meta.metaapp.clvoc.server.extension.IAdsService;
import core.meta.metaapp.clvoc.server.extension.IApkFileService;
import core.meta.metaapp.clvoc.server.extension.IAppService;
import core.meta.metaapp.clvoc.server.extension.IFavoritesService;
import core.meta.metaapp.clvoc.server.extension.IMetaService;
import core.meta.metaapp.clvoc.server.extension.IPackageService;
import core.meta.metaapp.clvoc.server.extension.IPerformanceService;
import core.meta.metaapp.clvoc.server.extension.ISpecialService;
import core.meta.metaapp.clvoc.server.extension.MetaService;
import core.meta.metaapp.clvoc.server.extension.PackageService;
import core.meta.metaapp.clvoc.server.extension.SpecialService;

import meta.core.server.BinderProvider;

/**
 * @see BinderProvider
 */
public class MBinderProvider extends BinderProvider {

    @Override
    protected boolean init() {
        if (super.init()) {
            addService(IActivityService.class, ActivityService.get());
            addService(IApkFileService.class, ApkCacheManagerService.get());
            addService(IPerformanceService.class, AppPerformanceService.get());
            addService(IAppService.class, AppService.get());
            addService(IFavoritesService.class, FavoritesService.get());
            addService(IMetaService.class, MetaService.get());
            addService(IPackageService.class, PackageService.get());
            addService(ISpecialService.class, SpecialService.get());
            addService(IAdsService.class, AdsService.get());
            return true;
        }
        return false;
    }

    /**
     * The key is Class.getName(), so a client must ask for the same interface name. The call
     * forwards to the string-keyed addService.
     */
    private void addService(Class<?> serviceInterface, IBinder service) {
        addService(serviceInterface.getName(), service);
    }
}
