/*
 * Adds to the virtual package manager a one-time cleanup that runs before scanApps, removal of a
 * package's progress listener after a full uninstall, and accessors for the uid system, the
 * persistence layer and the externally visible package set. The cleanup walks the virtual data-app
 * directory. An entry whose base.apk fails ZipChecker is uninstalled, or deleted if uninstall
 * fails. For an entry that passes but has no package cache file, files named like base.apk move
 * into a saved-apps folder, but only if that folder already holds a base.apk that passes.
 */
package core.meta.metaapp.clvoc.server.override;

import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.common.G.constant.Path;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.zip.ZipChecker;

import java.io.File;
import java.util.Set;

import meta.core.os.VEnvironment;
import meta.core.os.VUserHandle;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.VAppManagerService;
import meta.core.server.pm.parser.VPackage;

public class MAppManagerService extends VAppManagerService {
    private static final String TAG = MAppManagerService.class.getSimpleName();

    public static MAppManagerService get() {
        return (MAppManagerService) sService.get();
    }

    /**
     * The listener is removed only after the superclass uninstall returns.
     */
    @Override
    protected void uninstallPackageFully(PackageSetting ps, boolean killProc) {
        super.uninstallPackageFully(ps, killProc);
        AppService.get().removeProgressListener(ps.packageName);
    }


    @Override
    public void scanApps() {
        checkAndMoveBreakPointFilesToCacheDir();
        super.scanApps();
    }

    /**
     * The static flag is set before the work starts. The cleanup therefore runs at most once per
     * process, even if scanApps runs again or the first pass stops midway.
     */
    private static boolean isChecked = false;
    private synchronized void checkAndMoveBreakPointFilesToCacheDir() {
        if (isChecked) {
            return;
        } else {
            isChecked = true;
        }
        File dataAppDir = VEnvironment.getDataAppDirectory();
        String[] packageNames = dataAppDir.list();
        // A null listing (unreadable directory) or an empty one ends the check.
        if (packageNames == null || packageNames.length == 0) {
            Debug.warningT(TAG, "checkAndMoveBreakPointFilesToCacheDir packageNames is null");
            return;
        }
        for (String packageName : packageNames) {
            if (packageName.equals("system")) continue;
            File packageFile = new File(dataAppDir, packageName);
            File apkFile = new File(packageFile, "base.apk");
            if (ZipChecker.isOK(apkFile)) {
                File packageCacheFile = VEnvironment.getPackageCacheFile(packageName);
                if (!packageCacheFile.exists()) {
                    File targetDir = new File(Path.SAVED_APPS_DIR, packageName);
                    if (targetDir.exists() || targetDir.mkdirs()) {
                        File targetApkFile = new File(targetDir, "base.apk");
                        // When the saved folder has no base.apk that passes, the folder is deleted
                        // instead. Any file whose name contains base.apk moves, so names with
                        // extra suffixes move too.
                        if (ZipChecker.isOK(targetApkFile)) {
                            String[] filesList = packageFile.list();
                            if (filesList == null || filesList.length == 0) continue;
                            for (String fileName: filesList) {
                                if (fileName.contains("base.apk")) {
                                    File file = new File(packageFile, fileName);
                                    if (file.renameTo(new File(targetDir, fileName))) {
                                        Debug.logT(TAG, "move break point apk to cache", packageName);
                                    }
                                }
                            }
                        } else {
                            FileOp.delete(targetDir);
                        }
                    } else {
                        Debug.warningT(TAG, "can not mkdirs for", targetDir.getAbsolutePath());
                    }
                }
            } else {
                // A normal uninstall is tried first. The package directory is deleted directly
                // only if the uninstall returns false.
                if (uninstallPackage(packageName)) {
                    Debug.logT(TAG, "zip check not passed for", apkFile, "uninstall OK");
                } else {
                    Debug.logT(TAG, "delete", apkFile, FileOp.delete(packageFile));
                }
            }
        }
    }

    public void notifyUninstall(PackageSetting setting) {
        super.notifyAppUninstalled(setting, -1);
    }

    /**
     * Creates and records a uid for the package if it has none, then keeps only its app id part.
     */
    public int getAppId(VPackage vPackage) {
        return VUserHandle.getAppId(mUidSystem.getOrCreateUid(vPackage));
    }

    public void savePersistenceLayer() {
        mPersistenceLayer.save();
    }

    /**
     * Returns the set field itself, so callers see and share the service's live set.
     */
    public Set<String> getVisibleOutsidePackages() {
        return mVisibleOutsidePackages;
    }
}
