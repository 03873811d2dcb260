/*
 * Builds a per-package sdcard_tmp directory inside the package's data app directory and passes it
 * through ensureCreated.
 */
package core.meta.metaapp.clvoc.env;

import java.io.File;

import meta.core.os.VEnvironment;

public class MEnvironment extends VEnvironment {

    public static File getAppTempDirectory(String packageName) {
        File dir = new File(getDataAppPackageDirectory(packageName), "sdcard_tmp");
        return ensureCreated(dir);
    }
}
