/*
 * Fetches a package's fixed hole.7z archive from the CDN into the saved-apps directory and, if
 * shouldUnzip is set, unpacks it straight into the app directory, adding error entries to the
 * shared Result. As with the native-library task, only the download holds the caller's lock, so
 * extraction may run alongside other tasks. start spawns one worker thread, and isDone is also
 * true before start.
 */
package core.meta.metaapp.clvoc.server.item;

import android.os.SystemClock;

import core.meta.metaapp.G.CdnVersionObjects;
import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.server.ApkCacheManagerService;
import core.meta.metaapp.clvoc.server.AppPerformanceService;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.Result;
import core.meta.metaapp.progress.Progress;
import core.meta.metaapp.utils.FileOp;

import java.io.File;

import meta.core.os.AppDirs;

//下载相应版本hole.7z
public class UnzipHoleApkTask implements Runnable {
    private String packageName, installZipPath, holeArchiveName = "hole.7z", archivePath;
    private Result result;
    private Progress.Listener listener;
    private Thread thread = null;
    private ApkCacheManagerService cacheManager;
    private boolean shouldUnzip;
    private Object lock;

    public UnzipHoleApkTask(String packageName, Result result, Progress.Listener listener,
                            ApkCacheManagerService cacheManager, boolean shouldUnzip, Object lock) {
        // For package p, the CDN URL comes from getUrl with the streaming dir plus "/p" and
        // "hole.7z", and the local copy is SAVED_APPS_DIR/p/hole.7z.
        this.archivePath = packageName + "/" + this.holeArchiveName;
        this.packageName = packageName;
        this.installZipPath = new File(Constant.Path.SAVED_APPS_DIR, archivePath).getAbsolutePath();
        this.result = result;
        this.listener = listener;
        this.cacheManager = cacheManager;
        this.shouldUnzip = shouldUnzip;
        this.lock = lock;

    }

    public boolean isDone() {
        return thread == null || !thread.isAlive();
    }

    @Override
    public void run() {

        synchronized (lock) {
            try {
                String remoteArchiveDirExtra = (Constant.Server.STREAMING_APK_DIR());
                String remoteArchiveDir = remoteArchiveDirExtra + "/" + packageName;
                // begin 0.6
                listener.subRemainProgress(0.6f);
                result.merge(cacheManager.download(CdnVersionObjects.get().getUrl(remoteArchiveDir, holeArchiveName), archivePath, listener));
                listener.onResult(result);
                // On failure the message names the relative path, such as "download p/hole.7z
                // failed", with no numeric code.
                if (result.not(0L)) {
                    result.add("download " + archivePath + " failed");
                }

            } catch (Throwable e) {
                // Download exceptions are recorded, and the unzip stage still runs.
                result.add(2199023255554L, e);
            }

        }

        if (!shouldUnzip) {
            return;
        }

        try {
            Debug.logT("UnzipHoleApkTask", "start", packageName, installZipPath);
            if (this.installZipPath == null) {
                result.add(4L, "ins_zip is null");
                return;
            }

            File dest = AppDirs.getAppDir(packageName);
            Debug.logT("UnzipHoleApkTask", dest.getAbsolutePath());
            if (!FileOp.mkDir(dest)) {
                result.add(4398046511120L, "can not make dir for app_dir");
                return;
            }
            // A missing archive is recorded with its code and path, so a failed download also
            // surfaces here.
            if (!new File(installZipPath).exists()) {
                result.add(4398046511108L, "download file not found", installZipPath);
                return;
            }

            // The extension picks the handling: .7z is extracted, .apk is copied to base.apk, and
            // anything else is recorded as a code-8 error.
            if (installZipPath.endsWith(".7z")) {
                AppPerformanceService.get().actionBegin("InstallPerformance|UNZIP_INSTALL_FILE");
                // This uses the same retry scheme as the library task: up to four attempts,
                // retrying only on -11, with a one-second pause after each.
                int i = 3;
                int ret;
                do {
                    ret = MNativeEngine.un7zip(installZipPath, dest.getAbsolutePath());
                    if (ret == -11) {
                        Debug.logT("UnzipHoleApkTask", "can not open apk 7z and retry!", i);
                    } else {
                        break;
                    }
                    SystemClock.sleep(1000);
                } while (--i >= 0);
                // Any non-zero code, including a -11 left after the last retry, reports a failed
                // action and adds a result entry.
                if (ret != 0) {
                    String format = "unzip base.7z failed with code : ";
                    AppPerformanceService.get().
                            actionFailed("InstallPerformance|UNZIP_INSTALL_FILE", new Throwable(format + ret));
                    result.add(4398046511232L, format + ret);
                    return;
                }
                AppPerformanceService.get().actionEnd("InstallPerformance|UNZIP_INSTALL_FILE");
            } else if (installZipPath.endsWith(".apk")) {
                FileOp.copy(new File(installZipPath), new File(dest, "base.apk"));
            } else {
                result.add(8L, "base_apk might be wrong : " + installZipPath);
            }
        } catch (Throwable e) {
            result.add(2199023255554L, e);
        }
    }

    public void start() {
        // Repeat calls do nothing, keeping a single worker thread.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }
}
