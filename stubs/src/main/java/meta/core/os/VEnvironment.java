package meta.core.os;

import java.io.File;

import meta.core.client.core.VirtualCore;

/**
 * Stand-in for the engine's file layout: everything lives in "virtual" under the host's data
 * folder; data/app/&lt;package&gt; holds an installed APK, data/user/&lt;user&gt;/&lt;package&gt;
 * the game's data and opt the optimised dex files. The getters create the folders they name.
 */
public class VEnvironment {

    private static File ensure(File dir) {
        dir.mkdirs();
        return dir;
    }

    private static File getRoot() {
        return new File(VirtualCore.get().getContext().getApplicationInfo().dataDir, "virtual");
    }

    public static File getDataDirectory() {
        return ensure(new File(getRoot(), "data"));
    }

    public static File getDataAppDirectory() {
        return ensure(new File(getDataDirectory(), "app"));
    }

    public static File getDataAppPackageDirectory(String packageName) {
        return ensure(new File(getDataAppDirectory(), packageName));
    }

    public static File getPackageResourcePath(String packageName) {
        return new File(getDataAppPackageDirectory(packageName), "base.apk");
    }

    public static File getAppLibDirectory(String packageName) {
        return ensure(new File(getDataAppPackageDirectory(packageName), "lib"));
    }

    public static File getPackageCacheFile(String packageName) {
        return new File(getDataAppPackageDirectory(packageName), "package.ini");
    }

    public static File getSignatureFile(String packageName) {
        return new File(getDataAppPackageDirectory(packageName), "signature.ini");
    }

    public static File getPackageListFile() {
        return new File(ensure(new File(getDataDirectory(), "system")), "packages.ini");
    }

    public static File getDataUserPackageDirectory(int userId, String packageName) {
        return ensure(new File(getDataDirectory(), "user/" + userId + "/" + packageName));
    }

    public static File getDalvikCacheDirectory() {
        return ensure(new File(getRoot(), "opt"));
    }

    public static File getOdexFile(String packageName) {
        return new File(getDalvikCacheDirectory(), "data@app@" + packageName + "-1@base.apk@classes.dex");
    }

    /**
     * Lets game processes read the file.
     */
    public static void chmodPackageDictionary(File file) {
        file.setReadable(true, false);
    }
}
