package core.meta.metaapp.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import core.meta.metaapp.clvoc.client.MetaCore;

import meta.core.client.core.VirtualCore;

/**
 * Answers a game's request to install an APK file (installed silently under the package it
 * declares) or to remove a package.
 */
public class MyAppRequestListener implements VirtualCore.AppRequestListener {
    private final Context context;

    public MyAppRequestListener(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestInstall(String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info != null) {
            MetaCore.get().installSilence(info.packageName, path);
        }
    }

    @Override
    public void onRequestUninstall(String packageName) {
        MetaCore.get().uninstallPackage(packageName);
    }
}
