package meta.core.client.ipc;

import android.content.pm.PackageInfo;

import core.meta.metaapp.clvoc.client.MPackageManager;

import java.util.List;

import meta.core.server.pm.VPackageManagerService;

/**
 * Stand-in for the engine's client of its package manager. The core's MPackageManager is the
 * instance; everything runs in one process, so the service is called directly.
 */
public class VPackageManager {
    protected static final VPackageManager sMgr = new MPackageManager();
    protected VPackageManagerService mService;

    public static VPackageManager get() {
        return sMgr;
    }

    protected VPackageManagerService getService() {
        if (mService == null) mService = VPackageManagerService.get();
        return mService;
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return getService().getPackageInfo(packageName, flags, userId);
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        return getService().getInstalledPackages(flags, userId);
    }
}
