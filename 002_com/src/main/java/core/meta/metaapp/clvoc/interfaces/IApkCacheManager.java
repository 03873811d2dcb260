/*
 * Operations of an APK cache service reached as a MetaBinderInterface: scanning, clearing and
 * showing info, finding a package's APK path from saved apps or the system, adding an APK, and
 * downloading a file with progress reported to a listener.
 */
package core.meta.metaapp.clvoc.interfaces;

import core.meta.metaapp.item.Result;
import core.meta.metaapp.progress.Progress;

import meta.core.server.interfaces.MetaBinderInterface;

public interface IApkCacheManager extends MetaBinderInterface {
    void scanApps();

    void clear();

    void showInfo();

    String getApkPath(String packageName);

    String getApkPathFromSavedApps(String packageName);

    String getApkPathFromSystem(String packageName);

    void addApk(String apkPath);

    Result download(String urlString, String fileName, Progress.Listener listener);

    /**
     * Base for implementations that report the binder as neither alive nor answering pings.
     */
    abstract class Stub implements IApkCacheManager {

        @Override
        public boolean isBinderAlive() {
            return false;
        }

        @Override
        public boolean pingBinder() {
            return false;
        }
    }
}
