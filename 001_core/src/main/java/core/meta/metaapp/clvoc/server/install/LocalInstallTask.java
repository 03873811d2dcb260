/*
 * Installs from a local APK path. start copies the APK to base.apk on a pool thread and then runs
 * dex2oat and ABI-filtered library extraction as two parallel tasks, while the calling thread
 * polls a three-step Counter and pushes progress every WAIT_INTERVAL ms. A failed copy zeroes the
 * counter, so waiting ends without the later tasks. Every error lands in the shared Result, which
 * start returns once waiting ends.
 */
package core.meta.metaapp.clvoc.server.install;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.server.item.InstallInfoLocal;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Counter;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 本地安装
 */
public class LocalInstallTask extends Install {
    private static final String TAG = "LocalInstallTask";
    /**
     * Progress child for the copy step, weighted 6.0f against the base class's 4.0f install
     * listener.
     */
    private final ChildListener copyApkListener = new ChildListener(6.0f, "copy apk");

    public LocalInstallTask(String pkgName, Progress.Listener listener, Result result) {
        super(pkgName, listener, result, -1);
        listenerImpl.add(copyApkListener);
    }

    /**
     * Cancelling removes the package through MAppManagerService.
     */
    @Override
    public void installCancel() {
        MAppManagerService.get().uninstallPackage(packageName);
    }

    /**
     * Blocks the calling thread until all three steps finish, the copy fails or updateProgress is
     * interrupted.
     */
    public Result start(String pkgPath) {
        //主线程--开始执行
        //子线程--初始化安装
        final Counter counter = new Counter(3);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean b = FileOp.copyFile(new File(pkgPath), apk, copyApkListener);
                    if (b) counter.countDown();
                    else {
                        result.add(Result.COPY_FILE_FAILED, "copy apk failed");
                        // Zeroing the counter releases the waiting loop at once, and the two later
                        // tasks are never queued.
                        counter.set(0);
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    result.add(Result.EXCEPTION, e);
                    counter.set(0);
                    return;
                }
                // Both follow-up tasks read base.apk, so they are queued only after the copy
                // succeeds and then run concurrently.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean b = dex2oat();
                            if (!b) {
                                result.add(Result.SOMETHING_WRONG, "install failed with dex2oat");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            result.add(Result.EXCEPTION, "install failed with error", e);
                        } finally {
                            // Counting down in finally means a failed or throwing step still lets
                            // the loop end.
                            counter.countDown();
                        }
                    }
                });
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        //*执行unzip
                        //需要copyApk完毕
                        try {
                            // abiMatch fills abi and libNames first, so extraction copies only the
                            // chosen ABI's libraries.
                            boolean b = abiMatch();
                            if (b) {
                                b = unzipLibSo(apk, apk);
                                if (!b) {
                                    result.add(Result.SOMETHING_WRONG, "install failed with unzip lib");
                                }
                            } else result.add(Result.SOMETHING_WRONG, "install failed with unzip lib");
                        } catch (Throwable e) {
                            e.printStackTrace();
                            result.add(Result.EXCEPTION, "install failed with error", e);
                        } finally {
                            counter.countDown();
                        }
                    }
                });
            }
        });
        // Polls every WAIT_INTERVAL (10 ms) and leaves early if progress reading is interrupted.
        while (true) {
            if (counter.isDone()) break;
            try { updateProgress(); } catch (InterruptedException e) { break; }
            SystemClock.sleep(WAIT_INTERVAL);
        }
        // The return gives no success flag; callers must inspect the result entries.
        return result;
    }

    boolean install() {
        return false;
    }

    /**
     * Collects the ABI directory names under lib/, lets InstallInfoLocal pick one, and then keeps
     * only the lib entries whose ABI directory equals that ABI string.
     */
    private boolean abiMatch() {
        Set<String> libFiles = new HashSet<>();
        InstallInfoLocal info = new InstallInfoLocal();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // A "lib/" directory entry splits to just ["lib"], since split drops trailing
                // empty strings, and is skipped below.
                if (name.startsWith("lib/")) {
                    String[] split = name.split("/");
                    if (split.length == 1) {
                        Debug.logT(TAG, "lib split len = 1 ??? ", name);
                    }
                    if (split.length < 2) continue;
                    // Takes the ABI segment, e.g. "lib/armeabi-v7a/libx.so" gives "armeabi-v7a".
                    libFiles.add(name.split("/")[1]);
                    libNames.add(name);
                }
            }
            info.setAbiMatch(libFiles.toArray(new String[]{}));
            abi = info.abiMatchLocal();
            Iterator<String> it = libNames.iterator();
            while (it.hasNext()) {
                String name = it.next();
                // With abi "arm64-v8a", "lib/arm64-v8a/libx.so" is kept and
                // "lib/armeabi-v7a/libx.so" removed. A null abi throws here and is reported as
                // EXCEPTION.
                if (!abi.equals(name.split("/")[1])) {
                    it.remove();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result.add(Result.EXCEPTION, e);
            return false;
        } finally {
            Lazy.close(zipFile);
        }
        return true;
    }

    public class X {}

    @Override
    protected String getTaskName() {
        return TAG;
    }

    @Override
    public String getDesc() {
        // Produces text such as "LocalInstallTask com.example.app".
        return String.format("%s %s", TAG, packageName);
    }

    /**
     * This task starts with its APK's path, by start(String).
     */
    @NonNull
    @Override
    protected Result _start_() {
        return result.add(Result.SOMETHING_NULL, "no apk path: start with start(pkgPath)");
    }
}
