/*
 * Extends the binder provider so that init first repairs the user list file, then runs the base
 * init, then registers ten extension services under their interface class names. init returns true
 * even when the base init fails or throws, and in that case no extension service is added. Debug
 * markers 1 to 5 are logged between the steps, so a log shows how far init got.
 */
package core.meta.metaapp.clvoc.server.override;

import android.os.IBinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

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
import core.meta.metaapp.clvoc.server.extension.IInstallService;
import core.meta.metaapp.clvoc.server.extension.IMetaService;
import core.meta.metaapp.clvoc.server.extension.IPackageService;
import core.meta.metaapp.clvoc.server.extension.IPerformanceService;
import core.meta.metaapp.clvoc.server.extension.ISpecialService;
import core.meta.metaapp.clvoc.server.extension.InstallService;
import core.meta.metaapp.clvoc.server.extension.MetaService;
import core.meta.metaapp.clvoc.server.extension.PackageService;
import core.meta.metaapp.clvoc.server.extension.SpecialService;
import core.meta.metaapp.common.debug.Debug;

import java.io.File;

import meta.core.os.VEnvironment;
import meta.core.server.BinderProvider;

public class MBinderProvider extends BinderProvider {

    /**
     * When 0.xml is missing but userlist.xml exists, deletes userlist.xml and returns the result
     * of the delete. In every other case it returns true. init ignores this return value.
     */
    private boolean checkFiles() {
        File listDir = new File(VEnvironment.getDataDirectory(), "system" + File.separator + "users");
        File userListFile = new File(listDir, "userlist.xml");
        File user0File = new File(listDir, "0.xml");
        if (!user0File.exists()) {
            if (userListFile.exists()) {
                return userListFile.delete();
            }
        }
        return true;
    }

    @Override
    protected boolean init() {
        Debug.logT("MBinder", 1);
        try {
            // Failures while checking the files are printed and do not stop the base init.
            checkFiles();
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        Debug.logT("MBinder", 2);
        try {
            boolean r = super.init();
            Debug.logT("MBinder", 3);
            // The extension services are added only after a successful base init. They are added
            // in this order, each keyed by its interface.
            if (r) {
                addService(IActivityService.class, ActivityService.get());
                addService(IApkFileService.class, ApkCacheManagerService.get());
                addService(IPerformanceService.class, AppPerformanceService.get());
                addService(IAppService.class, AppService.get());
                addService(IFavoritesService.class, FavoritesService.get());
                addService(IMetaService.class, MetaService.get());
                addService(IPackageService.class, PackageService.get());
                addService(ISpecialService.class, SpecialService.get());
                addService(IAdsService.class, AdsService.get());
                addService(IInstallService.class, InstallService.get());
            }
            Debug.logT("MBinder", 4);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        Debug.logT("MBinder", 5);
        // Returns true whatever happened above, so callers cannot tell a failed base init from
        // this result.
        return true;
    }

    /**
     * Uses the fully qualified interface name as the key. For example, IAppService is registered
     * as "core.meta.metaapp.clvoc.server.extension.IAppService".
     */
    private void addService(Class<?> key, IBinder service) {
        addService(key.getName(), service);
    }
}
