package core.meta.metaapp.clvoc.client;

import android.os.RemoteException;

import meta.core.client.env.VirtualRuntime;

/**
 * The APK files that games can be installed from, for the host; the engine's
 * ApkCacheManagerService keeps them. A failed call to the service is fatal, as in MPackageManager.
 */
public class ApkCacheManager {
    private static final ApkCacheManager sInstance = new ApkCacheManager();

    public static ApkCacheManager get() {
        return sInstance;
    }

    public void scanApps() {
        try {
            Services.apkFile.get().scanApps();
        } catch (RemoteException e) {
            VirtualRuntime.crash(e);
        }
    }

    public void clear() {
        try {
            Services.apkFile.get().clear();
        } catch (RemoteException e) {
            VirtualRuntime.crash(e);
        }
    }

    public void showInfo() {
        try {
            Services.apkFile.get().showInfo();
        } catch (RemoteException e) {
            VirtualRuntime.crash(e);
        }
    }

    public void addApk(String filePath) {
        try {
            Services.apkFile.get().addApk(filePath);
        } catch (RemoteException e) {
            VirtualRuntime.crash(e);
        }
    }

    public String getApkPath(String packageName) {
        try {
            return Services.apkFile.get().getApkPath(packageName);
        } catch (RemoteException e) {
            return VirtualRuntime.crash(e);
        }
    }

    public String getApkPathFromSystem(String packageName) {
        try {
            return Services.apkFile.get().getApkPathFromSystem(packageName);
        } catch (RemoteException e) {
            return VirtualRuntime.crash(e);
        }
    }
}
