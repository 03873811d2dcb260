package meta.core.server.pm;

import android.content.Intent;
import android.net.Uri;

import core.meta.metaapp.clvoc.server.item.MPackagePersistenceLayer;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import meta.core.client.core.VirtualCore;
import meta.core.helper.compat.PackageParserCompat;
import meta.core.helper.utils.FileUtils;
import meta.core.helper.utils.Singleton;
import meta.core.os.VEnvironment;
import meta.core.os.VUserHandle;
import meta.core.remote.InstalledAppInfo;
import meta.core.server.am.VActivityManagerService;
import meta.core.server.pm.parser.PackageParserEx;
import meta.core.server.pm.parser.VPackage;

/**
 * Stand-in for the engine's app manager: it keeps the record of the packages installed into the
 * engine (PackageCacheManager, saved in the package list file) and answers queries from it. The
 * core's MAppManagerService is the instance.
 */
public class VAppManagerService {
    protected static final Singleton<MAppManagerService> sService = new Singleton<MAppManagerService>() {
        @Override
        protected MAppManagerService create() {
            return new MAppManagerService();
        }
    };

    protected final MPackagePersistenceLayer mPersistenceLayer = this instanceof MAppManagerService
            ? new MPackagePersistenceLayer((MAppManagerService) this) : sService.get().mPersistenceLayer;
    protected final UidSystem mUidSystem = new UidSystem();
    protected final Set<String> mVisibleOutsidePackages = new HashSet<>();
    protected volatile boolean mBooting = false;

    public static VAppManagerService get() {
        return sService.get();
    }

    /**
     * Called when the engine's services start: reads the package list.
     */
    public static void systemReady() {
        get().scanApps();
    }

    public void scanApps() {
        mBooting = true;
        mPersistenceLayer.read();
        mBooting = false;
    }

    /**
     * Takes a package read from the package list into the table; false when its cache files can
     * not be read.
     */
    public boolean loadPackage(PackageSetting setting) {
        VPackage pkg = PackageParserEx.readPackageCache(setting.packageName);
        if (pkg == null) return false;
        mUidSystem.register(pkg, setting.appId);
        PackageCacheManager.put(pkg, setting);
        return true;
    }

    /**
     * Installs the APK at the path from a copy of its own, for user 0.
     */
    public synchronized boolean installPackage(String path, int flags, boolean notify) {
        try {
            File apk = new File(path);
            VPackage pkg = PackageParserEx.buildPackageCache(PackageParserCompat.parsePackage(PackageParserCompat.createParser(apk), apk, 0));
            Files.copy(apk.toPath(), VEnvironment.getPackageResourcePath(pkg.packageName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            PackageSetting setting = new PackageSetting();
            setting.packageName = pkg.packageName;
            setting.appId = VUserHandle.getAppId(mUidSystem.getOrCreateUid(pkg));
            setting.firstInstallTime = setting.lastUpdateTime = System.currentTimeMillis();
            setting.setUserState(0, false, false, true);
            PackageParserEx.savePackageCache(pkg);
            PackageCacheManager.put(pkg, setting);
            mPersistenceLayer.save();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isAppInstalled(String packageName) {
        return packageName != null && PackageCacheManager.get(packageName) != null;
    }

    public boolean isAppInstalledAsUser(int userId, String packageName) {
        PackageSetting setting = PackageCacheManager.getSetting(packageName);
        return setting != null && setting.isInstalled(userId);
    }

    public synchronized boolean uninstallPackage(String packageName) {
        PackageSetting setting = PackageCacheManager.getSetting(packageName);
        if (setting == null) return false;
        uninstallPackageFully(setting, true);
        return true;
    }

    /**
     * Ends the package's processes and removes it, its files and its users' data.
     */
    protected void uninstallPackageFully(PackageSetting setting, boolean notify) {
        String packageName = setting.packageName;
        VActivityManagerService.get().killAppByPkg(packageName, -1);
        PackageCacheManager.remove(packageName);
        FileUtils.deleteDir(VEnvironment.getDataAppPackageDirectory(packageName));
        FileUtils.deleteDir(VEnvironment.getDataUserPackageDirectory(0, packageName));
        VEnvironment.getOdexFile(packageName).delete();
        mPersistenceLayer.save();
        onPackageRemoved(setting);
        if (notify) notifyAppUninstalled(setting, -1);
    }

    /**
     * Tells the host app, as Android does, that the package is gone.
     */
    public void notifyAppUninstalled(PackageSetting setting, int userId) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + setting.packageName));
        intent.setPackage(VirtualCore.get().getHostPkg());
        VirtualCore.get().getContext().sendBroadcast(intent);
    }

    public int getInstalledAppCount() {
        return PackageCacheManager.PACKAGE_CACHE.size();
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (VPackage pkg : PackageCacheManager.PACKAGE_CACHE.values()) {
            list.add(((PackageSetting) pkg.mExtras).getAppInfo());
        }
        return list;
    }

    public List<InstalledAppInfo> getInstalledAppsAsUser(int userId, int flags) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (VPackage pkg : PackageCacheManager.PACKAGE_CACHE.values()) {
            PackageSetting setting = (PackageSetting) pkg.mExtras;
            if (setting.isInstalled(userId)) list.add(setting.getAppInfo());
        }
        return list;
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        PackageSetting setting = PackageCacheManager.getSetting(packageName);
        return setting == null ? null : setting.getAppInfo();
    }

    public void addVisibleOutsidePackage(String packageName) {
        mVisibleOutsidePackages.add(packageName);
    }

    /**
     * The older core generation's app manager shares the package table, the package list file
     * and the uids with the core's, under the older engine's names.
     */
    protected final PackagePersistenceLayer settingsStore = mPersistenceLayer;

    protected static class PackageUids {
        public static int getUid(VPackage pkg) {
            return get().mUidSystem.getOrCreateUid(pkg);
        }
    }

    protected void onPackageRemoved(PackageSetting setting) {
    }

    /**
     * Lets the game's processes read the APK.
     */
    protected void prepareApkFile(File apk) {
        apk.setReadable(true, false);
    }

    protected void setupPackageForUser(int userId, String packageName) {
        VEnvironment.getDataUserPackageDirectory(userId, packageName).mkdirs();
    }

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
}
