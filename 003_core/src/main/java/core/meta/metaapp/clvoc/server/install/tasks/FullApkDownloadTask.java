/*
 * Installs a package from a remote APK by downloading it in prioritized segments into a cache
 * copy. Dex and native-library entries are processed as soon as their segments arrive, and
 * processed again once the whole download is done. _start_ runs start0 on a background thread;
 * start0 installs a zip filter that sorts entries into three priorities and a callback that runs
 * onPriorityComplete asynchronously for each finished priority. The foreground loop drives
 * progress and a no-progress timeout until the downloader is done, then waits on
 * pendingPriorityTasks so early processing cannot overlap checkResult. Finally the existing apk
 * file is replaced by the cached download.
 */
package core.meta.metaapp.clvoc.server.install.tasks;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import bridge.core.KibanaHelper;

import core.meta.metaapp.clvoc.server.install.Install;
import core.meta.metaapp.clvoc.server.install.utils.ApkFilter;
import core.meta.metaapp.clvoc.server.install.utils.ProgressChecker;
import core.meta.metaapp.common.G.BlackList;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.http.HttpDownloadTask;
import core.meta.metaapp.common.http.HttpFullApkDownloader;
import core.meta.metaapp.common.http.NetSeg;
import core.meta.metaapp.common.interfaces.IExecutable;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.zip.Zip;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.streaming.MetaStreamingAnalyzeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class FullApkDownloadTask extends Install {

    private static final String TAG = "FullApkDownloadTask";

    private static final int PRIORITY_OTHER = 2;

    private static final int PRIORITY_CLASSES_DEX = 0;

    private static final int PRIORITY_LIB_SO = 1;

    /**
     * Rebuild descriptors read from cacheApk, filled lazily by getRebuild and shared by both
     * priority handlers; the list also serves as its own lock.
     */
    private final List<Zip.ZipChunkRebuild> rebuilds = new ArrayList<>();

    /**
     * Names of the entries the zip filter routes to PRIORITY_CLASSES_DEX; onPriorityComplete
     * rebuilds only these into apk.
     */
    private final Set<String> classesDexNames = new HashSet<>();

    /**
     * Count of priority callbacks queued or running; it is incremented before the async handoff so
     * _start_ never reads zero while one is pending.
     */
    private final AtomicInteger pendingPriorityTasks = new AtomicInteger();

    private final HttpFullApkDownloader downloader;

    /**
     * Time-driven progress share that _start_ advances on its own so the bar moves before real
     * download progress arrives.
     */
    private final ChildListener fakeListener = new ChildListener(3, "fake");

    private final ChildListener apkDownloadListener = new ChildListener(45, "apk downloader");

    private final String url;

    private final File cacheApk;

    private final File libZip;

    public FullApkDownloadTask(String packageName, String url, Progress.Listener listener,
            Result result, long taskId) {
        super(packageName, listener, result, taskId);
        listenerImpl.add(apkDownloadListener);
        listenerImpl.add(fakeListener);
        // The download lands in the cache directory first and replaces apk only after all checks
        // pass.
        cacheApk = new File(cacheDir, "base.apk");
        libZip = new File(cacheDir, "lib.zip");
        this.url = url;
        downloader = new HttpFullApkDownloader(taskId, new HttpDownloadTask.Segments(url,
                cacheApk.getAbsolutePath()), apkDownloadListener, listener);
    }

    @Override
    public String getDesc() {
        return String.format("%s id(%s) %s %s", TAG, taskId, packageName, url);
    }

    @NonNull
    @Override
    public Result _start_() throws Throwable {
        // start0 runs on a background thread while this thread polls; taskOver is cleared before
        // it runs and set again in the builder's last step.
        Async.execute(new IExecutable.Builder().runWith(() -> {
            taskOver = false;
            start0();
        }).last(() -> {
            taskOver = true;
        }).build());

        ProgressChecker checker = new ProgressChecker(8, 8);
        while (!downloader.isDone()) {
            // Fails the task when the overall progress value stays unchanged past the checker's
            // limit, eight seconds per the message.
            if (checker.isTimeout(getProgressValue())) {
                return result.add(Result.TIMEOUT, "no progress changed over 8 second");
            }
            // Fake progress grows linearly to 1 over five seconds, so 2500 ms elapsed gives 2.5 /
            // 5 = 0.5; it jumps to 1 as soon as the real download passes 0.9.
            if (apkDownloadListener.progress > 0.9f) {
                fakeListener.progress = 1;
            }
            if (fakeListener.progress < 1) {
                long pastTime = System.currentTimeMillis() - checker.startTime;
                fakeListener.progress = Math.min((pastTime / 1000f) / 5f, 1);
            }
            updateProgress();
            SystemClock.sleep(10);
        }
        // Waits for the early priority processing so it does not overlap the steps below.
        while (pendingPriorityTasks.get() > 0) {
            SystemClock.sleep(10);
        }

        // A failure recorded by the zip filter or the download stops the task here, before any
        // file is touched.
        if (result.not(0L)) {
            return result;
        }

        checkResult();

        // The interrupt flag is set only after checkResult has read the downloader's success state
        // and exception.
        downloader.setInterrupt(true);

        if (result.not(0L)) {
            return result;
        }

        // The existing apk must be removed before the move; if either step fails, the download
        // stays in cacheApk and an error is returned.
        if (!FileManager.delete(apk)) {
            return result.add(Result.DELETE_FILE_FAILED, "can not delete fake apk");
        }
        if (!FileManager.move(cacheApk, apk)) {
            return result.add(Result.FILE_RENAME_FAILED, "can not move apk to target");
        }

        // Upload url if it's Http(s) protocol.
        if (url != null && Pattern.matches("http(?:s|)://.*", url)) {
            MetaStreamingAnalyzeManager.uploadApkUrl(packageName, url);
        }

        return result;
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }

    /**
     * Turns the download outcome into the result: an interruption throws InterruptedException, a
     * failed download records an error and returns, and a pending IO error is rethrown. Otherwise
     * dex2oat and lib extraction both run even if the first fails, so the report names each
     * outcome. On a failure the app directory and cache are deleted and a report is uploaded.
     */
    private void checkResult() throws Throwable {
        if (isInterrupt()) {
            result.add(Result.INTERRUPTED);
            throw new InterruptedException(TAG);
        }
        if (!downloader.isSuccess()) {
            result.add(Result.SOMETHING_WRONG, "download failed");
            return;
        }

        if (result.not(0L) && downloader.ioException != null) {
            result.add(Result.CONNECTION_EXCEPTION);
            throw downloader.ioException;
        }

        boolean dex2oatSuccess = dex2oat();
        boolean unzipLibSuccess = unzipLibSo(cacheApk, libZip);

        if (!dex2oatSuccess || !unzipLibSuccess) {
            deleteAppDir();
            deleteCache();

            result.add(Result.SOMETHING_WRONG,
                    String.format("dex2oat success %s, unzipLib success %s, %s", dex2oatSuccess,
                            unzipLibSuccess, apk));

            Map<String, Object> info = new HashMap<>();
            info.put("packageName", packageName);
            info.put("url", url);
            info.put("dex2oat_success", dex2oatSuccess);
            info.put("unzip_lib_success", unzipLibSuccess);
            info.put("desc", result.description());

            KibanaHelper.upload("download_apk_dex2oat_failed_or_unzip_lib_failed", info);
        }
    }

    /**
     * Parses the rebuild list from cacheApk on first use and returns the shared list after that;
     * the lock keeps the two priority handlers from filling it twice. An empty parse leaves the
     * list empty, so the next call parses again.
     */
    private List<Zip.ZipChunkRebuild> getRebuild() {
        synchronized (rebuilds) {
            if (rebuilds.size() > 0) {
                return rebuilds;
            }
            rebuilds.addAll(Zip.getRebuilds(cacheApk));
            return rebuilds;
        }
    }

    /**
     * Runs on a worker thread for each priority the downloader reports complete. Failures here are
     * only logged, since checkResult runs dex2oat and lib extraction again after the full
     * download; PRIORITY_OTHER has no early step.
     */
    private void onPriorityComplete(int priority) {
        Debug.logT(TAG, "download complete for", priority);
        switch (priority) {
            case PRIORITY_CLASSES_DEX:
                if (Zip.rebuild(cacheApk, getRebuild(), classesDexNames, apk)) {
                    if (!dex2oat()) {
                        Debug.errorT(TAG, "dex2oat failed");
                    }
                } else {
                    Debug.errorT(TAG, "rebuild failed", cacheApk, "->", apk);
                }
                break;
            case PRIORITY_LIB_SO:
                // Only the chosen ABI's libraries, as pruned by the zip filter, are copied into
                // libZip.
                if (Zip.rebuild(cacheApk, getRebuild(), libNames, libZip)) {
                    if (!unzipLibSo(cacheApk, libZip)) {
                        Debug.errorT(TAG, "unzip lib failed");
                    }
                } else {
                    Debug.errorT(TAG, "rebuild failed", cacheApk, "->", libZip);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires up the downloader before starting it: the completion callback, the filter that decides
     * each entry's segment and priority, and the initial state of the three priorities.
     */
    public void start0() {
        downloader.setCompleteCallback(priority -> {
            pendingPriorityTasks.incrementAndGet();
            // Handlers run off the downloader's callback thread; the finally block keeps the
            // counter balanced even if a handler throws.
            Async.execute(() -> {
                try {
                    onPriorityComplete(priority);
                } finally {
                    pendingPriorityTasks.decrementAndGet();
                }
            });
        });
        // Receives the APK's local file list, picks one ABI from the lib directories present, and
        // returns the segments to fetch. For example, lib/arm64-v8a/a.so and lib/armeabi-v7a/a.so
        // give a set of two ABIs, and libNames keeps only the entries of the one Lazy.getAbi
        // returns.
        downloader.setZipFilter(list -> {
            Set<String> allAbi = new HashSet<>();
            for (ZipLocalFile f : list) {
                String name = f.getFileName();
                if (ApkFilter.isType(name, 1)) {
                    // In a name like lib/<abi>/x.so, the second path segment is the ABI.
                    allAbi.add(name.split("/")[1]);
                    libNames.add(name);
                }
            }
            abi = Lazy.getAbi(allAbi);

            {
                Iterator<String> iter = libNames.iterator();
                while (iter.hasNext()) {
                    String curr = iter.next();
                    // Keeps only libs of the chosen ABI's directory. A null abi drops them all.
                    if (abi == null || !abi.equals(curr.split("/")[1])) {
                        iter.remove();
                    }
                }
            }

            List<NetSeg> r = new ArrayList<>();
            for (ZipLocalFile f : list) {
                String name = f.getFileName();
                if (ApkFilter.isType(name, 1)) {
                    // With no ABI chosen, any lib entry that holds data is an error, and the
                    // filter returns the segments gathered so far; empty lib entries are skipped.
                    if (abi == null) {
                        if (f.getCompressSize() > 0) {
                            result.add(Result.SOMETHING_NULL,
                                    "abi is null, but zip local file has lib", name);
                            return r;
                        }
                        continue;
                    }
                    // Libraries of the chosen ABI get their own priority so they can be extracted
                    // early.
                    if (Pattern.matches(String.format("lib/%s/.*[.]so", abi), name)) {
                        r.add(new NetSeg(f, PRIORITY_LIB_SO));
                    } else if (BlackList.FullLib.is(packageName)) {
                        r.add(new NetSeg(f, PRIORITY_OTHER));
                    } else {
                        NetSeg seg = new NetSeg(f, PRIORITY_OTHER);
                        // Other libraries are sized to their local header alone: the 30 fixed
                        // bytes of a ZIP local file header plus the name and extra field, so a
                        // 20-byte name with no extra field gives 30 + 20 + 0 = 50 bytes.
                        seg.setSize(30 + f.getFileNameLength() + f.getExtraFieldLength());
                        r.add(seg);
                    }
                } else if (ApkFilter.isType(name, 32)) {
                    classesDexNames.add(name);
                    r.add(new NetSeg(f, PRIORITY_CLASSES_DEX));
                } else {
                    r.add(new NetSeg(f, PRIORITY_OTHER));
                }
            }
            return r;
        });
        // Registers each of the three priorities with a false state before the download starts.
        downloader.setPrioritiesStates(p -> {
            p.put(PRIORITY_OTHER, false);
            p.put(PRIORITY_CLASSES_DEX, false);
            p.put(PRIORITY_LIB_SO, false);
        });
        downloader.start();
    }
}
