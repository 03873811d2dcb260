/*
 * Callback that answers yes/no settings questions keyed by package, APK file, library name or .so
 * path.
 */
package meta.core.client.core;

import java.io.File;

public interface SettingHandler {
    boolean isDisableNotCopyApk(String packageName, File baseApk);

    boolean isUseRealDataDir(String packageName);

    boolean isUseOwnLibraryFiles(String libName, String packageName);

    boolean isDisableDlOpen(String so, String soPath);
}
