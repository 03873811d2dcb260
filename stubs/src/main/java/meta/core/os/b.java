package meta.core.os;

import java.io.File;

/**
 * Stand-in for the engine's folder helper under the short name older host files import: p() is
 * the engine's data folder and c(package) the folder of an installed package.
 */
public class b {

    public static File p() {
        return AppDirs.getDataDir();
    }

    public static File c(String packageName) {
        return AppDirs.getPackageDir(packageName);
    }
}
