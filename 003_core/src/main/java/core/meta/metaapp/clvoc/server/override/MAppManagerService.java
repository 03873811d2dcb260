/*
 * Extends the virtual app manager so that an app counts as installed only when the in-memory
 * record and its files on disk agree, and adds cleanup on uninstall. The installed-app queries
 * iterate PackageCacheManager.PACKAGE_CACHE.srcValues() and keep only packages that pass
 * isAppInstalledCheckFile, which needs a non-empty package cache file and a non-empty base APK.
 * uninstallPackage moves user data toward the user cache before the base uninstall. The full
 * uninstall also sweeps dalvik cache dex files whose package is neither in a task nor installed.
 * scanApps reads persisted state once per boot and queues the preinstalled packages for
 * asynchronous install.
 */
package core.meta.metaapp.clvoc.server.override;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.env.MEnvironment;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.clvoc.server.install.utils.ClassesDex;
import core.meta.metaapp.clvoc.server.install.utils.InstallCleaner;
import core.meta.metaapp.clvoc.server.item.MPackageCacheManager;
import core.meta.metaapp.common.G.constant.Path;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.file.FileSpecial;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.TimeWatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import meta.core.client.core.VirtualCore;
import meta.core.client.env.SpecialComponentList;
import meta.core.os.VEnvironment;
import meta.core.os.VUserHandle;
import meta.core.remote.InstalledAppInfo;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.PrivilegeAppOptimizer;
import meta.core.server.pm.VAppManagerService;
import meta.core.server.pm.parser.VPackage;

public class MAppManagerService extends VAppManagerService {
    /**
     * 86,400,000 ms is 24 × 60 × 60 × 1000, one day. It is passed as the second argument of
     * FileManager.delete for stale dex files.
     */
    private static final long DEX_EXPIRED_TIME = 86400000L;
    private static final String TAG = "MAppManagerService";

    public static MAppManagerService get() {
        return sService.get();
    }

    public void forMergeVA() {
        mPersistenceLayer.forMergeVA();
    }

    @Override
    protected void uninstallPackageFully(PackageSetting ps, boolean notify) {
        TimeWatch watch = new TimeWatch();
        long startTime = System.currentTimeMillis();
        watch.start();
        super.uninstallPackageFully(ps, notify);
        Debug.logT(TAG, watch.getTime(), "uninstallPackageFully after super");
        File dir = VEnvironment.getDalvikCacheDirectory();
        String[] names = dir.list();
        Set<String> allPackageNamesInTask = AppService.get().getAllPackageNamesInTask();
        Debug.logT(TAG, watch.getTime(), "uninstallPackageFully after get all package names in app service");
        if (names != null) {
            for (String name : names) {
                // Compares Lazy.time() with the start time taken from System.currentTimeMillis().
                // Once the gap exceeds 256, the loop stops and later entries are left untouched.
                if (Lazy.time() - startTime > 256) {
                    break;
                }
                // Entries whose name maps to no package are not dex files of an app and are
                // skipped.
                String packageName = ClassesDex.getDexFilePackageName(name);
                if (packageName == null) {
                    continue;
                }
                // Dex files of packages still in a task or still installed are kept.
                // isAppInstalled here is the overridden memory-plus-file check.
                if (allPackageNamesInTask.contains(packageName)) {
                    continue;
                }
                if (isAppInstalled(packageName)) {
                    continue;
                }
                File dexFile = new File(dir, name);
                Debug.logT(TAG, "delete", name, FileManager.delete(dexFile, DEX_EXPIRED_TIME) ? "OK" : "failed");
            }
        }
        Debug.logT(TAG, watch.getTime(), "uninstallPackageFully after delete dex useless");
        // The progress listener is removed only after the dex sweep finishes.
        AppService.get().removeProgressListener(ps.packageName);
    }

    public void notifyUninstall(PackageSetting ps) {
        super.notifyAppUninstalled(ps, -1);
    }

    public int getAppId(VPackage vPackage) {
        // Creates a uid for the package if it has none yet, then reduces it to its app id.
        return VUserHandle.getAppId(mUidSystem.getOrCreateUid(vPackage));
    }

    public void savePersistenceLayer() {
        mPersistenceLayer.save();
    }

    public Set<String> getVisibleOutsidePackages() {
        return mVisibleOutsidePackages;
    }

    @Override
    public void scanApps() {
        // A call made while a scan is already marked as running returns at once.
        if (mBooting) {
            return;
        }
        synchronized (this) {
            this.mBooting = true;
            mPersistenceLayer.read();
            MPackageCacheManager.PACKAGE_CACHE.values();
            // Saves only when the read reported a change, and clears the flag first.
            if (mPersistenceLayer.changed) {
                mPersistenceLayer.changed = false;
                mPersistenceLayer.save();
            }

            for (String preInstallPkg : SpecialComponentList.getPreInstallPackages()) {
                // Each preinstall package is checked and installed on a background task, so these
                // tasks can still be running after mBooting is reset. A package missing from the
                // host package manager raises NameNotFoundException and is skipped.
                Async.execute(() -> {
                    if (!isAppInstalled(preInstallPkg)) {
                        try {
                            ApplicationInfo outInfo = VirtualCore.get().getUnHookPackageManager().getApplicationInfo(preInstallPkg, 0);
                            installPackage(outInfo.publicSourceDir, 32, false);
                        } catch (PackageManager.NameNotFoundException e) {
                            // ignore
                        }
                    }
                });
            }

            PrivilegeAppOptimizer.get().performOptimizeAllApps();
            mBooting = false;
        }

    }

    @Override
    public synchronized boolean uninstallPackage(String packageName) {
        File userPackageDir = VEnvironment.getDataUserPackageDirectory(0, packageName);
        File userCacheDir = new File(Path.USER_CACHE_DIR, packageName);
        // Runs before super.uninstallPackage, while the user package directory still exists. The
        // listed names are passed as the keywords for the move.
        FileSpecial.movePrimarySubDirWithoutKeyWords(userPackageDir, userCacheDir, "lib", "oat", "dex", "plugin", "sdk", "bugly");
        return super.uninstallPackage(packageName);
    }

    /**
     * Collects installed packages that have both streaming.bytes and sequence.bytes in their app
     * directory and whose streaming file the native engine does not report as complete.
     */
    public List<String> getInstalledStreamingNeedPreDownloadPackageNames() {
        List<String> list = new ArrayList<>();
        for (PackageSetting setting : PackageCacheManager.PACKAGE_CACHE.srcValues()) {
            String packageName = setting.packageName;
            if (isAppInstalledCheckFile(setting.packageName)) {
                File appDir = MEnvironment.getDataAppPackageDirectoryNoCreate(packageName);
                File streaming = new File(appDir, "streaming.bytes");
                if (!streaming.exists()) {
                    continue;
                }
                File sequence = new File(appDir, "sequence.bytes");
                if (!sequence.exists()) {
                    continue;
                }
                if (!MNativeEngine.isStreamingComplete(streaming.getAbsolutePath(), false)) {
                    list.add(packageName);
                }
            }
        }
        return list;
    }

    public boolean isAppInstalledCheckFile(String packageName) {
        File pkgCacheFile = MEnvironment.getPackageCacheFileNoCreate(packageName);
        File baseApk = MEnvironment.getDataAppPackageBaseApkNoCreate(packageName);
        try {
            // Both files must exist and be non-empty. Any throwable, such as one from a null File,
            // yields false.
            return pkgCacheFile.exists() && pkgCacheFile.length() > 0L &&
                    baseApk.exists() && baseApk.length() > 0L;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public List<InstalledAppInfo> getInstalledApps(int flags) {
        // The count is only a capacity hint. The list can be shorter, because entries that fail
        // the file check are dropped.
        List<InstalledAppInfo> infoList = new ArrayList<>(getInstalledAppCount());
        for (PackageSetting setting : PackageCacheManager.PACKAGE_CACHE.srcValues()) {
            String packageName = setting.packageName;
            if (isAppInstalledCheckFile(packageName)) {
                infoList.add(setting.getAppInfo());
            }
        }
        return infoList;
    }

    @Override
    public List<InstalledAppInfo> getInstalledAppsAsUser(int userId, int flags) {
        List<InstalledAppInfo> infoList = new ArrayList<>(getInstalledAppCount());
        for (PackageSetting setting : PackageCacheManager.PACKAGE_CACHE.srcValues()) {
            if (!isAppInstalledCheckFile(setting.packageName)) {
                continue;
            }
            boolean installed = setting.isInstalled(userId);
            // With bit 1 of flags clear, hidden packages are excluded. With it set, they are kept.
            if ((flags & 1) == 0 && setting.isHidden(userId)) {
                installed = false;
            }
            if (installed) {
                infoList.add(setting.getAppInfo());
            }
        }
        return infoList;
    }

    @Override
    public boolean isAppInstalled(String packageName) {
        boolean memoryInstalled = super.isAppInstalled(packageName);
        boolean fileInstalled = isAppInstalledCheckFile(packageName);
        Debug.logT(TAG, "isAppInstalled", "memory", memoryInstalled, "check file", fileInstalled);
        // Every call starts the InstallCleaner, and both checks are always evaluated and logged
        // before they are combined.
        InstallCleaner.instance.get().start();
        return memoryInstalled && fileInstalled;
    }

    @Override
    public boolean isAppInstalledAsUser(int userId, String packageName) {
        return super.isAppInstalledAsUser(userId, packageName)
                && isAppInstalledCheckFile(packageName);
    }

    public synchronized void loadPackageSimple(PackageSetting setting) {
        // Only puts the setting into the source cache, with no file or persistence work.
        MPackageCacheManager.putSrc(setting);
    }
}
