/*
 * Downloads a package's native-library 7z archive from the CDN into the saved-apps directory and,
 * if shouldUnzip is set, extracts it into the app's lib directory, adding error entries to the
 * shared Result. Only the download holds the caller's lock, so tasks sharing it download one at a
 * time while extraction may overlap. start launches one worker thread, and isDone polls it.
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

//下载相应版本so
public class UnzipAbiLibTask implements Runnable {
    private String packageName, localArchivePath, archivePath, archiveName;
    private Result result;
    private Progress.Listener listener;
    private Thread thread = null;
    private ApkCacheManagerService cacheManager;
    private boolean shouldUnzip;
    private Object lock;

    public UnzipAbiLibTask(String packageName, Result result, String archiveNameBase, Progress.Listener listener
            , ApkCacheManagerService cacheManager, boolean shouldUnzip, Object lock) {
        // Example: base "libs" gives the remote name "libs.7z" and the local relative path
        // "<package>/libs.7z" under SAVED_APPS_DIR.
        this.archiveName = archiveNameBase + ".7z";
        this.archivePath = packageName + "/" + this.archiveName;
        this.packageName = packageName;
        this.localArchivePath = new File(Constant.Path.SAVED_APPS_DIR, archivePath).getAbsolutePath();
        this.result = result;
        this.listener = listener;
        this.cacheManager = cacheManager;
        this.shouldUnzip = shouldUnzip;
        this.lock = lock;

    }

    public boolean isDone() {
        // Also true before start, so an unstarted task looks finished.
        return thread == null || !thread.isAlive();
    }

    @Override
    public void run() {

        synchronized (lock) {
            try {
                String remoteArchiveDirExtra = (Constant.Server.STREAMING_APK_DIR());
                String remoteArchiveDir = remoteArchiveDirExtra + "/" + packageName;
                // begin 0.7
                listener.subRemainProgress(0.7f);
                result.merge(cacheManager.download(CdnVersionObjects.get().getUrl(remoteArchiveDir, archiveName), archivePath, listener));
                listener.onResult(result);
                // A code-8 entry is appended when result.not(0L) holds after merging the download
                // outcome.
                if(result.not(0L)){
                    result.add(8L,"download so.7z failed");
                }

            } catch (Throwable e) {
                // Download exceptions are recorded rather than thrown, and execution continues to
                // the unzip stage.
                result.add(2199023255554L, e);
            }

        }

        if (!shouldUnzip) {
            return;
        }

        try {
            File lib_dir = new File(AppDirs.getAppDir(packageName), "lib");
            Debug.logT("UnzipAbiLibTask", "lib_dir:", lib_dir);
            if (!FileOp.mkDir(lib_dir)) {
                result.add(4398046511120L, "can not make dir for lib_dir");
                return;
            }
            // A missing archive ends the task without adding anything to the result.
            if (!new File(localArchivePath).exists()) {
                return;
            }
            AppPerformanceService.get().actionBegin("InstallPerformance|UNZIP_SO_FILE");
            // Up to four attempts: i goes 3, 2, 1, 0. Only a -11 return retries, after a
            // one-second sleep; any other code stops the loop at once.
            int i = 3;
            int ret;
            do {
                ret = MNativeEngine.un7zip(localArchivePath, lib_dir.getAbsolutePath());
                if (ret == -11) {
                    Debug.logT("UnzipAbiLibTask", "can not open abi 7z and retry!", i);
                } else {
                    break;
                }
                SystemClock.sleep(1000);
            }while(--i >= 0);

            // If every attempt returned -11, ret is still -11 and is handled here as a failure.
            if (ret != 0) {
                String format = "unzip so.7z failed with code : ";
                AppPerformanceService.get()
                        .actionFailed("InstallPerformance|UNZIP_SO_FILE", new Throwable(format + ret));
                result.add(4398046511232L, format + ret);
                return;
            }
            AppPerformanceService.get().actionEnd("InstallPerformance|UNZIP_SO_FILE");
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
