/*
 * Downloads an APK over HTTP in parts and installs it while the download is still running. start
 * calls start1, which runs start0 on a pooled thread beside a fake-progress thread and polls until
 * taskOver, returning TIMEOUT if progress stalls. start0 builds an HttpZipDownloader whose zip
 * filter sorts entries, fetching native libraries only for the locally matched ABI. Its
 * first-queue callback retries install in the background. That retry and start0's final step both
 * go through forceInstall, whose lock and shared installInfo flags keep dex2oat and the library
 * unzip from rerunning once they have succeeded.
 */
package core.meta.metaapp.clvoc.server.install;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.server.extension.ActivityService;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.clvoc.server.item.InstallInfoLocal;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.BlackList;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.http.CallBack;
import core.meta.metaapp.common.http.Http;
import core.meta.metaapp.common.http.HttpDownloadTask;
import core.meta.metaapp.common.http.HttpZipDownloader;
import core.meta.metaapp.common.http.NetSeg;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.zip.ZipChecker;
import core.meta.metaapp.common.zip.ZipLocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import meta.core.helper.utils.FileUtils;
import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.VUserManagerService;

public class FullApkDownloadTask extends Install {
    private static final String TAG = "FullApkDownloadTask";
    private static final String TMP_EXT = ".zsg1";

    /**
     * Advanced on a timer by the second runnable in start1, independent of any real work.
     */
    private final ChildListener fakeListener = new ChildListener(3, "fake");


    private final ChildListener apkDownloadListener = new ChildListener(45, "apk download");

    /**
     * Set by start0 on the worker thread and read by start1 and start, which null-check it because
     * it stays null until start0 reaches that point.
     */
    private HttpZipDownloader downloader = null;

    public FullApkDownloadTask(String packageName, Progress.Listener listener, Result result) {
        super(packageName, listener, result, -1);
        listenerImpl.add(apkDownloadListener);
        listenerImpl.add(fakeListener);
    }


    boolean install() {
        // Returns false while a plugin is in the foreground; the background callback in start0
        // relies on this and retries every 500 ms.
        if (noInstall())
            return false;
        else
            return forceInstall();
    }


    boolean forceInstall() {
        if (listener.isInterrupt())
            return false;

        // The lock serialises the background retry and start0's final call; the later caller finds
        // done set and returns true without repeating dex2oat.
        synchronized (installInfo) {
            long ts = System.currentTimeMillis();
            // Waits at most about 10 seconds, polling every 10 ms, for working to clear, then
            // carries on; an interrupt leaves early with false.
            while (installInfo.working && !listener.isInterrupt()) {
                SystemClock.sleep(10);
                if (System.currentTimeMillis() - ts > 10000) {
                    break;
                }
            }
            if(listener.isInterrupt())
                return false;
            if (installInfo.done)
                return true;

            installInfo.working = true;

            // unzipLibSo runs only if dex2oat succeeds, and a false result leaves done false so
            // the next call tries again.
            installInfo.done = dex2oat() && unzipLibSo(apk, apk);
            installInfo.working = false;

            return installInfo.done;
        }
    }

    @Override
    public void installCancel(){
        // clear files and cache
        PackageSetting packageSetting = PackageCacheManager.getSetting(packageName);
        try {
            VEnvironment.getOdexFile(packageName).delete();
            int[] userIds = VUserManagerService.get().getUserIds();
            for (int userId : userIds) {
                FileUtils.deleteDir(VEnvironment.getDataUserPackageDirectory(userId, packageName));
            }
            PackageCacheManager.remove(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Notification happens only if a setting existed; any error in it is printed, not
            // thrown.
            if (packageSetting != null) {
                try {
                    MAppManagerService.get().notifyUninstall(packageSetting);
                    AppService.get().removeProgressListener(packageSetting.packageName);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Result start(String apkUrl) throws Throwable {
        Debug.logT(TAG, "start");
        Result result = start1(apkUrl);
        // Stops a transfer that may still be running, such as after start1 returned TIMEOUT.
        if (downloader != null)
            downloader.setInterrupt(true);


        if (result.not(0) && noInstall()) {
            return result.add(Result.NO_INSTALL_MODE, "no install mode");
        }

        progressInfo = "start - ### done";
        Debug.logT(TAG, "start end");
        return result;
    }

    public Result start1(final String apkUrl) throws Throwable {
        // Carries a throwable out of the worker so this thread can rethrow it after taskOver.
        final class ExceptionCache{
            public Throwable e = null;
        }
        final ExceptionCache cache = new ExceptionCache();


        INSTALL_TASK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    taskOver = false;
                    start0(apkUrl);
                }catch (Throwable e){
                    cache.e = e;
                }finally {
                    // Set in finally so the polling loop ends whether start0 returns or throws.
                    taskOver = true;
                }
            }
        });

        INSTALL_TASK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Debug.logT(TAG, "fake start");
                // Twenty steps of 0.05 every 200 ms move the fake progress from 0 to 0.95 in about
                // four seconds.
                for (int i = 0; i < 20; i++) {
                    fakeListener.progress = 0.05f * i;
                    SystemClock.sleep(200);
                }
                Debug.logT(TAG, "fake end");
            }
        });

        long ts = System.currentTimeMillis();
        // Stall checks begin 16 s in, and lastUpdate starts at that mark, so with progress never
        // changing a TIMEOUT comes no sooner than 24 s after start.
        long lastUpdate = ts + 8000L * 2;
        float lastProgress = 0;
        while (!taskOver) {
            if (downloader != null && !downloader.isDone()) {
                long now = System.currentTimeMillis();
                if (now - ts > 8000L * 2) {
                    float progess = listener.getProgressValue();
                    if (progess - lastProgress > 0.0001f) {
                        lastUpdate = now;
                        lastProgress = progess;
                    } else {
                        if (now - lastUpdate > 8000L) {
                            // Returns while start0 may still be running; start then interrupts the
                            // downloader.
                            return result.add(Result.TIMEOUT, "no progress change over 8 sec");
                        }
                    }
                }
            }
            
            updateProgress();
            if (listener.isInterrupt())
                throw new InterruptedException("FullApkDownloadTask");
            SystemClock.sleep(10);
        }

        progressInfo = "start1 - 0";
        // A throwable from start0 takes precedence; its return value is unused because it writes
        // into the shared result.
        if (cache.e != null){
            throw cache.e;
        }

        return result;
    }

    public Result start0(String apkUrl) throws Throwable {
        progressInfo = "start0 - 0";

        File cacheTmpFile = new File(cacheDir, "base.apk" + TMP_EXT);
        File tmpFile = new File(appDir, "base.apk" + TMP_EXT);

        // When cacheDir holds both the temp file and base.apk, both move to appDir; if the APK
        // move fails the temp file goes back, and only if that fails too is RENAME_FILE_FAILED
        // returned.
        if (cacheTmpFile.exists()) {
            File origin = new File(cacheDir, "base.apk");
            if (origin.exists()) {
                if (cacheTmpFile.renameTo(tmpFile)) {
                    if (!origin.renameTo(apk)) {
                        if (!tmpFile.renameTo(cacheTmpFile)) {
                            return this.result.add(Result.RENAME_FILE_FAILED, "can not rename download info back to cache for" + tmpFile.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // Keeps no temp file beside an APK that fails ZipChecker.
        if (!ZipChecker.isOK(apk)) {
            FileOp.delete(tmpFile);
        }


        progressInfo = "start0 - 1";

        downloader = new HttpZipDownloader(new HttpDownloadTask.Segments(apkUrl, apk.getAbsolutePath(), 0),
                apkDownloadListener);

        progressInfo = "start0 - 2";
        // The priority argument is ignored; a BIG_FILE_EXECUTOR thread retries install() every 500
        // ms until it succeeds or taskOver is set.
        downloader.setFirstQueueComplete(new CallBack.Complete() {
            @Override
            public void on(int priority) {
                Http.BIG_FILE_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (!install() && !taskOver) {
                                SystemClock.sleep(500);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        progressInfo = "start0 - 3";
        downloader.setZipFilter(new CallBack.ZipFilter() {
            @Override
            public List<NetSeg> transfer(List<ZipLocalFile> entries) {
                // Collects ABI directory names and lib paths: lib/armeabi-v7a/a.so and
                // lib/arm64-v8a/a.so give libs {armeabi-v7a, arm64-v8a}.
                Set<String> libs = new HashSet<>();
                for (ZipLocalFile entry : entries) {
                    String name = entry.getFileName();
                    if (name.startsWith("lib/")) {
                        String[] tmp = name.split("/");
                        // A bare "lib/" splits to one element because split drops trailing empty
                        // strings, so it is logged and skipped.
                        if(tmp.length == 1){
                            Debug.logT(TAG,"lib split len = 1 ??? ",name);
                        }
                        if(tmp.length < 2)
                            continue;
                        libs.add(name.split("/")[1]);
                        libNames.add(name);
                    }
                }

                InstallInfoLocal installInfoLocal = new InstallInfoLocal();

                installInfoLocal.setAbiMatch(libs.toArray(new String[]{}));

                abi = installInfoLocal.abiMatchLocal();


                // With abi arm64-v8a only lib/arm64-v8a/a.so stays in libNames; with abi null the
                // set is emptied.
                Iterator<String> iterator = libNames.iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    // Only names in the chosen ABI's directory are kept.
                    if (abi == null || !name.startsWith("lib/" + abi + "/")) {
                        iterator.remove();
                    }
                }

                // This pass needs abi from the first and emits one NetSeg per entry, in entry
                // order.
                List<NetSeg> result = new ArrayList<>();
                for (ZipLocalFile entry : entries) {
                    String name = entry.getFileName();
                    if (name.startsWith("lib/")) {

                        // Packages on BlackList.FullLib get every lib entry in full, whatever the
                        // ABI.
                        if(BlackList.FullLib.is(packageName)){
                            result.add(new NetSeg(entry, -1));
                            continue;
                        }

                        if (abi == null) {
                            // Without a matched ABI, zero-size lib entries are skipped, but the
                            // first non-empty one records SOMETHING_NULL and returns only the
                            // segments built so far.
                            if (entry.getCompressSize() > 0) {
                                FullApkDownloadTask.this.result.add(Result.SOMETHING_NULL, "abi is null, but zip local file has lib", name);
                                return result;
                            }
                            continue;
                        }
                        if (name.startsWith("lib/" + abi + "/")) {
                            result.add(new NetSeg(entry, -1));
                        } else {
                            // 30 bytes is the fixed part of a ZIP local file header; adding name
                            // and extra field lengths ends the range before any compressed data.
                            NetSeg netSeg = new NetSeg(entry, 1);
                            // only the local file header of a foreign-abi lib
                            netSeg.setSize(30 + entry.getFileNameLength() + entry.getExtraFieldLength());

                            result.add(netSeg);
                        }
                    } else if (name.equals("AndroidManifest.xml") || name.startsWith("META-INF/")
                     || name.equals("resources.arsc")
                            || ApkFilter.match(name,"classes",".dex")) {
                        // Manifest, META-INF entries, resources.arsc and classes*.dex are fetched
                        // in full, like the chosen ABI's libraries.
                        result.add(new NetSeg(entry, -1));
                    } else if (name.startsWith("res/")) {
                        result.add(new NetSeg(entry, 1));
                    } else {
                        result.add(new NetSeg(entry, 2));
                    }
                }
                return result;
            }
        });

        progressInfo = "start0 - 4";
        downloader.start();

        progressInfo = "start0 - 5";
        // Polls every 10 ms until the download finishes or the listener is interrupted.
        while (true) {
            boolean done = downloader.isDone();
            boolean interrupt = listener.isInterrupt();
            if(interrupt || done){
                break;
            }
            progressInfo = "start0 - 8";
            SystemClock.sleep(10);
        }

        progressInfo = "start0 - 7";
        // Runs even after a failed download; if the background retry already succeeded, done makes
        // this return true at once.
        if (!forceInstall()) {
            this.result.add(Result.SOMETHING_WRONG, "install failed");
        }else{
            this.result.remove(Result.NO_INSTALL_MODE, "no install mode");
        }
        progressInfo = "start0 - 8";
        // Download failure is recorded separately, so a result can carry both failures.
        if (!downloader.isSuccess()) {
            this.result.add(Result.SOMETHING_WRONG, "download failed");
        }

        progressInfo = "start0 - 9";
        if (listener.isInterrupt()) {
            result.add(Result.INTERRUPTED);
            throw new InterruptedException("FullApkDownloadTask");
        }

        progressInfo = "start0 - 10";
        // The downloader's IOException is rethrown, tagged CONNECTION_EXCEPTION, only when
        // result.not(0) holds.
        if (result.not(0) && downloader.ioException != null) {
            result.add(Result.CONNECTION_EXCEPTION);
            throw downloader.ioException;
        }
        progressInfo = "start0 - 11";
        return result;
    }


    /*
     * The 3.1.1 base's members that only this task uses.
     */
    private static final Executor INSTALL_TASK_EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Checkpoint label written by start, start1 and start0, readable from other threads.
     */
    public volatile String progressInfo = "none";

    /**
     * Shared by every forceInstall caller: working marks a run in progress and done holds the last
     * run's success.
     */
    static class InstallInfo {
        public volatile boolean working = false;
        public volatile boolean done = false;
    }

    final InstallInfo installInfo = new InstallInfo();

    /**
     * No install while a game is in front.
     */
    boolean noInstall() {
        return ActivityService.get().isAnyPluginForeground();
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }

    @Override
    public String getDesc() {
        return String.format("%s %s", TAG, packageName);
    }

    /**
     * This task starts with its URL, by start(String).
     */
    @NonNull
    @Override
    protected Result _start_() {
        // Always tags the result SOMETHING_NULL without downloading anything.
        return result.add(Result.SOMETHING_NULL, "no url: start with start(apkUrl)");
    }
}
