/*
 * Serves the accept call by registering a package whose files already sit in the app data
 * directory. It parses base.apk from that package's directory, replaces the parsed signatures with
 * the ones the caller passed, builds a fresh setting, and then saves the package cache, records it
 * and persists. The result is true on success; any Throwable is logged and turned into false, so a
 * caller through the binder sees false rather than an exception.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.content.pm.Signature;

import core.meta.metaapp.clvoc.server.install.utils.VPkg;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;

import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.parser.PackageParserEx;
import meta.core.server.pm.parser.VPackage;

public class InstallService extends IInstallService.Stub {

    /**
     * Created eagerly when the class loads; get returns this same object every time.
     */
    public static final InstallService instance = new InstallService();

    public static InstallService get() {
        return instance;
    }

    @Override
    public boolean accept(final String packageName, final Signature[] signature) {
        return generateVPackageAndSave(packageName, signature);
    }

    private boolean generateVPackageAndSave(String packageName, Signature[] signature) {
        try {
            File appDir = VEnvironment.getDataAppPackageDirectory(packageName);
            VPackage vPkg = VPkg.createVPackage(new File(appDir, "base.apk"));
            // A failed parse is turned into an exception so the catch below reports it as false.
            if (vPkg == null) throw new RuntimeException("vPkg create failed");

            // The caller-supplied signatures take the place of whatever the parser set.
            vPkg.mSignatures = signature;
            PackageSetting setting = new PackageSetting();
            setting.appMode = 0;
            setting.flag = 0;
            setting.packageName = packageName;
            setting.appId = MAppManagerService.get().getAppId(vPkg);
            // The chained assignment gives the first-install time and the last-update time the
            // same timestamp.
            setting.firstInstallTime = setting.lastUpdateTime = Lazy.time();
            setting.setUserState(0, false, false, true);
            // Steps run in this order: the on-disk cache, then the cache manager, then the
            // persistence layer; a throw at any step skips the later ones.
            PackageParserEx.savePackageCache(vPkg);
            PackageCacheManager.put(vPkg, setting);
            MAppManagerService.get().savePersistenceLayer();
            return true;

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
