package meta.core.os;

import java.io.File;

/**
 * Stand-in for the older engine's file layout, under the names the older core generation uses;
 * it is the layout of VEnvironment: data/app/&lt;package&gt; holds an installed APK and
 * data/user/&lt;user&gt;/&lt;package&gt; the game's data.
 */
public class AppDirs {

    public static File getDataDir() {
        return VEnvironment.getDataDirectory();
    }

    public static File getAppDir(String packageName) {
        return VEnvironment.getDataAppPackageDirectory(packageName);
    }

    public static File getPackageDir(String packageName) {
        return getAppDir(packageName);
    }

    public static File getBaseApkFile(String packageName) {
        return VEnvironment.getPackageResourcePath(packageName);
    }

    public static File getOdexFile(String packageName) {
        return VEnvironment.getOdexFile(packageName);
    }

    public static File getUserDataDir(int userId, String packageName) {
        return VEnvironment.getDataUserPackageDirectory(userId, packageName);
    }
}
