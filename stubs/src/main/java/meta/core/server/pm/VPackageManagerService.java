package meta.core.server.pm;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import meta.core.helper.utils.Singleton;
import meta.core.server.pm.parser.VPackage;

/**
 * Stand-in for the engine's package manager: package infos and activities of the installed
 * packages, looked up in PackageCacheManager.
 */
public class VPackageManagerService {
    private static final Singleton<VPackageManagerService> sService = new Singleton<VPackageManagerService>() {
        @Override
        protected VPackageManagerService create() {
            return new VPackageManagerService();
        }
    };

    public static VPackageManagerService get() {
        return sService.get();
    }

    /**
     * The installed packages by name, which the older core generation's package manager reads.
     */
    protected final java.util.Map<String, VPackage> mPackages = PackageCacheManager.PACKAGE_CACHE;

    /**
     * The older core generation's services check these; the engine's services are local objects
     * here, not remote binders.
     */
    public boolean isBinderAlive() {
        return false;
    }

    public boolean pingBinder() {
        return false;
    }

    /**
     * Components are looked up in the package itself, so there is nothing to index.
     */
    public void analyzePackageLocked(VPackage pkg) {
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        VPackage pkg = PackageCacheManager.get(packageName);
        if (pkg == null) return null;
        PackageSetting setting = (PackageSetting) pkg.mExtras;
        if (!setting.isInstalled(userId)) return null;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg.packageName;
        info.versionCode = pkg.mVersionCode;
        info.versionName = pkg.mVersionName;
        info.sharedUserId = pkg.mSharedUserId;
        info.applicationInfo = pkg.applicationInfo;
        info.firstInstallTime = setting.firstInstallTime;
        info.lastUpdateTime = setting.lastUpdateTime;
        if ((flags & PackageManager.GET_ACTIVITIES) != 0) info.activities = pkg.activities.toArray(new ActivityInfo[0]);
        if ((flags & PackageManager.GET_PERMISSIONS) != 0) info.requestedPermissions = pkg.requestedPermissions.toArray(new String[0]);
        if ((flags & PackageManager.GET_SIGNATURES) != 0) info.signatures = pkg.mSignatures;
        return info;
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> list = new ArrayList<>();
        for (VPackage pkg : PackageCacheManager.PACKAGE_CACHE.values()) {
            PackageInfo info = getPackageInfo(pkg.packageName, flags, userId);
            if (info != null) list.add(info);
        }
        return list;
    }

    /**
     * The activity the intent names, or for MAIN in category LAUNCHER the launcher activity of
     * the intent's package; null when none is installed.
     */
    public ActivityInfo resolveActivityInfo(Intent intent, int userId) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        VPackage pkg = packageName == null ? null : PackageCacheManager.get(packageName);
        if (pkg == null || !((PackageSetting) pkg.mExtras).isInstalled(userId)) return null;
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER) ? pkg.launcherActivity : null;
        for (ActivityInfo info : pkg.activities) {
            if (info.name.equals(name)) return info;
        }
        return null;
    }

    /**
     * The package table is PackageCacheManager's, so there is nothing to set up.
     */
    public static void systemReady() {
    }
}
