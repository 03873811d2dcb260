/*
 * Registers the app's binder services with ServiceRegistry when the provider initializes, and only
 * when AppHolder reports startup. Services that need setup are readied before they are registered.
 * The package manager comes first, then the activity manager, then the app manager, which is
 * attached to the activity manager and scans apps once notifications are ready. Several services
 * are registered under both a base interface and an extended one, so callers of either get the
 * same instance.
 */
package core.meta.metaapp.clvoc.server;

import android.content.Context;
import android.os.Build;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.clvoc.interfaces.IApkCacheManager;
import core.meta.metaapp.clvoc.interfaces.IAppPerformance;
import core.meta.metaapp.clvoc.interfaces.IFavorites;
import core.meta.metaapp.clvoc.interfaces.IMActivityManager;
import core.meta.metaapp.clvoc.interfaces.IMAppManger;
import core.meta.metaapp.clvoc.interfaces.IMPackageManager;
import core.meta.metaapp.clvoc.interfaces.IMetaManager;
import core.meta.metaapp.clvoc.interfaces.ISpecial;

import meta.core.helper.service.ServiceRegistry;
import meta.core.server.BinderProvider;
import meta.core.server.accounts.VAccountManagerService;
import meta.core.server.am.ServiceAttacher;
import meta.core.server.device.VDeviceManagerService;
import meta.core.server.interfaces.IAccountManager;
import meta.core.server.interfaces.IActivityManager;
import meta.core.server.interfaces.IAppManager;
import meta.core.server.interfaces.IDeviceInfoManager;
import meta.core.server.interfaces.IJobService;
import meta.core.server.interfaces.INotificationManager;
import meta.core.server.interfaces.IPackageManager;
import meta.core.server.interfaces.IUserManager;
import meta.core.server.interfaces.IVirtualLocationManager;
import meta.core.server.interfaces.IVirtualStorageService;
import meta.core.server.job.VJobSchedulerService;
import meta.core.server.location.VirtualLocationService;
import meta.core.server.notification.VNotificationManagerService;
import meta.core.server.pm.VUserManagerService;
import meta.core.server.vs.VirtualStorageService;

public class MBinderProvider extends BinderProvider {

    @Override
    protected boolean init() {
    	// When initialized is already set, returns false and registers nothing.
    	if(initialized)
    	    return false;
        Context context = getContext();
		// When not at startup, nothing is registered, yet init still returns true.
		if(AppHolder.get().isStartup()){
            ServiceRegistry.addService(IFavorites.class, FavoritesService.get());
            ServiceRegistry.addService(ISpecial.class, SpecialService.get());
            ServiceRegistry.addService(IApkCacheManager.class,ApkCacheManagerService.get());
            ServiceRegistry.addService(IAppPerformance.class,AppPerformanceService.get());
            ServiceRegistry.addService(IMetaManager.class, MetaService.get());
            // PackageManager
            MPackageManagerService.systemReady();
            // The same MPackageManagerService instance is registered under both IPackageManager
            // and IMPackageManager.
            ServiceRegistry.addService(IPackageManager.class, MPackageManagerService.get());
            ServiceRegistry.addService(IMPackageManager.class, MPackageManagerService.get());
            // ActivityManager
            MActivityManagerService.systemReady(context);
            ServiceRegistry.addService(IActivityManager.class, MActivityManagerService.get());
            ServiceRegistry.addService(IMActivityManager.class, MActivityManagerService.get());
            ServiceRegistry.addService(IUserManager.class, VUserManagerService.get());
            // AppManager
            MAppManagerService.systemReady();
            ServiceRegistry.addService(IAppManager.class, MAppManagerService.get());
            ServiceRegistry.addService(IMAppManger.class, MAppManagerService.get());
            // Runs after both the activity manager and the app manager are registered, linking
            // those two instances.
            ServiceAttacher.attach(MActivityManagerService.get(), MAppManagerService.get());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Registered only on API 21 and later, where JobScheduler exists.
                ServiceRegistry.addService(IJobService.class, VJobSchedulerService.get());
            }
            VNotificationManagerService.systemReady(context);
            ServiceRegistry.addService(INotificationManager.class, VNotificationManagerService.get());
            // Apps are scanned only after the package, activity, app and notification services are
            // in place.
            MAppManagerService.get().scanApps();
            //account
            VAccountManagerService.systemReady();
            ServiceRegistry.addService(IAccountManager.class,VAccountManagerService.get());
            ServiceRegistry.addService(IVirtualStorageService.class,VirtualStorageService.get());
            VDeviceManagerService.systemReady(context);
            ServiceRegistry.addService(IDeviceInfoManager.class, VDeviceManagerService.get());
            ServiceRegistry.addService(IVirtualLocationManager.class, VirtualLocationService.get());
        }
        return true;
    }

}
