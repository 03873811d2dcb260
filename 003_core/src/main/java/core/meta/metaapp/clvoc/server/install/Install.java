/*
 * Base for installing a package into the app's own data directories, with subclasses supplying the
 * actual steps through _start_. The constructor resolves the app, lib and cache directories and
 * records directory failures in result instead of throwing. start lets only one thread at a time
 * install a given package name, using a shared per-name flag. It runs _start_ only when the
 * package is not yet installed, after removing any leftover registration. Subclasses call dex2oat,
 * the unzip helpers and updateProgress, which feed three child listeners combined by listenerImpl.
 * They finish with installDone, which parses the apk and registers a PackageSetting. installCancel
 * undoes that registration only if saving had begun.
 */
package core.meta.metaapp.clvoc.server.install;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.clvoc.server.install.utils.ClassesDex;
import core.meta.metaapp.clvoc.server.install.utils.LibSo;
import core.meta.metaapp.clvoc.server.install.utils.MetaInf;
import core.meta.metaapp.clvoc.server.install.utils.VPkg;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.G.constant.InfoTag;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.ParentListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.progress.interfaces.IInterrupt;
import core.meta.metaapp.common.progress.interfaces.IProgress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.ErrorCollector;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.TimeWatch;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.parser.PackageParserEx;
import meta.core.server.pm.parser.VPackage;

public abstract class Install implements IInterrupt {
    private static final String TAG = "Install";
    /**
     * One flag per package name, never removed. The flag is true while some thread is inside start
     * for that name.
     */
    private static final Map<String, AtomicBoolean> installingPackages = new ConcurrentHashMap<>();

    protected static final long WAIT_INTERVAL = 10;

    private final ChildListener dex2oatListener = new ChildListener(2, "dex2oat");
    private final ChildListener unzipLibListener = new ChildListener(2, "unzip lib");
    private final ChildListener parseVPkgListener = new ChildListener(1, "parse v pkg");

    protected final Set<String> libNames = new HashSet<>();

    protected volatile String abi = null;

    protected volatile boolean taskOver = false;
    /**
     * Set just before the package cache is written, so installCancel undoes registration only when
     * it may already exist.
     */
    private volatile boolean doSaveVPkg = false;

    /**
     * Separate locks allow dex2oat and lib unzipping to run at the same time on different threads.
     * Neither one can run twice at once on the same instance.
     */
    private final Object dex2oatLock = new Object();
    private final Object unzipLibLock = new Object();
    protected final long taskId;
    final Progress.Listener listener;
    protected final Result result;
    public final ErrorCollector error;
    public final File apk, libDir, appDir, cacheDir;
    public final String packageName;

    protected final TimeWatch watch;

    protected final ParentListener listenerImpl;



    public Install(String packageName, Progress.Listener listener, Result result, long taskId) {
        this.packageName = packageName;
        this.result = result;
        this.listener = listener;
        // getTaskName runs during construction, before subclass fields are assigned, so it must
        // not depend on them.
        error = createErrorCollector(result, packageName, getTaskName());
        this.taskId = taskId;
        watch = new TimeWatch();
        watch.start();
        appDir = VEnvironment.getDataAppPackageDirectory(packageName);
        apk = new File(appDir, "base.apk");
        libDir = new File(appDir, "lib");

        cacheDir = new File(getCacheDirRoot(), packageName);
        // Failed mkdirs calls are added to result, and construction goes on.
        if (!FileManager.mkdirs(cacheDir)) result.add(Result.CREATE_DIR_FAILED, "create cacheDir failed");
        if (!FileManager.mkdirs(appDir)) result.add(Result.CREATE_DIR_FAILED, "create appDir failed");
        if (!FileManager.mkdirs(libDir)) result.add(Result.CREATE_DIR_FAILED, "create libDir failed");
        listenerImpl = new ParentListener();
        listenerImpl.add(dex2oatListener);
        listenerImpl.add(unzipLibListener);
        listenerImpl.add(parseVPkgListener);
    }

    public void showProgress(@NonNull String tag) {
        listenerImpl.show(tag);
    }

    protected void logTime(String tag, String info) {
        Debug.logT(tag, watch, info);
    }

    static ErrorCollector createErrorCollector(Result result, String packageName, String task) {
        ErrorCollector error = new ErrorCollector("install_plugin_app_failed", result);
        error.put("packageName", packageName);
        error.put("task", task);
        return error;
    }

    protected String getCacheDirRoot() {
        return Constant.Path.SAVED_APPS_DIR;
    }

    protected abstract String getTaskName();

    public ErrorCollector start() throws Throwable {
        AtomicBoolean lock;

        // The check-then-put is synchronized so two threads cannot install different flags for the
        // same name.
        synchronized (installingPackages)   {
            if (!installingPackages.containsKey(packageName)) installingPackages.put(packageName, new AtomicBoolean(false));
            lock = installingPackages.get(packageName);
        }

        boolean isEntry = false;
        try {
            long start = Lazy.time();
            Debug.logT(TAG, "install start", packageName);
            // Polls the flag every 16 ms until 1024 has elapsed on Lazy.time; if the flag is not
            // won in that time, isEntry stays false.
            while (Lazy.time() - start < 1024) {
                if (lock.compareAndSet(false, true)) {
                    isEntry = true;
                    break;
                }
                SystemClock.sleep(16);
            }
            Debug.logT(TAG, "install entry ?", isEntry, packageName);
            // If the package is already installed, the error collector is returned with nothing
            // added, whether or not the flag was won.
            if (!MetaCore.get().isAppInstalled(packageName))  {
                Debug.logT(TAG, "install not installed", packageName);
                if (isEntry) {
                    Debug.logT(TAG, "install real start", packageName);
                    MAppManagerService.get().uninstallPackage(packageName);
                    //noinspection ConstantConditions
                    error.merge(_start_());
                } else {
                    Debug.logT(TAG, "install failed", packageName);
                    // Another thread held the flag for the whole wait, so this call reports
                    // TASK_RUNNING instead of installing.
                    error.add(Result.TASK_RUNNING);
                }
            }
            Debug.logT(TAG, "install result", error.description());
            return error;
        } finally {
            // Only the thread that set the flag clears it, so a thread that timed out cannot
            // release another thread's install.
            if (isEntry) lock.compareAndSet(true, false);
        }
    }

    @Override
    public final boolean isInterrupt() {
        // This reads as (current id differs AND taskId >= 0) OR listener interrupted. A negative
        // taskId turns off the id check, leaving only the listener.
        return InstallImpl.INSTALL_TASK_ID.get() != taskId && taskId >= 0 ||
                listener.isInterrupt();
    }

    protected float getProgressValue() {
        return listener.getProgressValue();
    }

    /**
     * Removes the progress listener, the cached setting and the uninstall notice only if
     * generateVPackageAndSave got far enough to set doSaveVPkg. Any error is printed and not
     * rethrown.
     */
    void installCancel() {
        try {
            if (doSaveVPkg) {
                PackageSetting ps = PackageCacheManager.getSetting(packageName);
                if (ps != null) {
                    AppService.get().removeProgressListener(ps.packageName);
                    PackageCacheManager.remove(packageName);
                    MAppManagerService.get().notifyUninstall(ps);
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @NonNull
    protected abstract Result _start_() throws Throwable;

    /**
     * dex2oat and dex2oatFast differ only in the boolean passed to ClassesDex.op. Child progress
     * becomes 1 only on success.
     */
    protected boolean dex2oat() {
        synchronized (dex2oatLock) {
            File dexDst = VEnvironment.getOdexFile(packageName);
            if (ClassesDex.op(packageName, apk, dexDst, listener, false, error)) {
                dex2oatListener.progress = 1;
                return true;
            }
            return false;
        }
    }

    protected boolean dex2oatFast() {
        synchronized (dex2oatLock) {
            File dexDst = VEnvironment.getOdexFile(packageName);
            if (ClassesDex.op(packageName, apk, dexDst, listener, true, error)) {
                dex2oatListener.progress = 1;
                return true;
            }
            return false;
        }
    }

    protected boolean unzipLibSo(File srcApk, File libZipFile) {
        synchronized (unzipLibLock) {
            listener.onInfo(InfoTag.Statement.UNZIP);
            File libDir = VEnvironment.getAppLibDirectory(packageName);
            // Forwards LibSo's progress into the unzip child listener, which listenerImpl then
            // combines.
            IProgress progressPresent = value -> unzipLibListener.progress = value;
            if (LibSo.unzip(srcApk, libZipFile, libDir, libNames, listener, progressPresent, error)) {
                unzipLibListener.progress = 1;
                return true;
            }
            return false;
        }
    }

    protected boolean unzip7zLibSo(String saved7ZipPath) {
        int code;
        StringBuilder logger;
        int retry = 2;
        logger = null;
        // retry starts at 2, so un7zip runs at most twice, with 500 ms between the tries. If the
        // first try fails, retry drops to 1 and the loop sleeps; if the second also fails, retry
        // drops to 0 and the loop exits.
        while ((code = MNativeEngine.un7zip(new File(saved7ZipPath), libDir)) != 0 && --retry > 0) {
            if (logger != null) logger.append(String.format(" code %s", code));
            else {
                logger = new StringBuilder();
                logger.append(String.format("unzip 7z failed at %s, size %s:", saved7ZipPath, new File(saved7ZipPath).length()));
                logger.append(String.format(" code %s", code));
            }
            SystemClock.sleep(500);
        }

        // Marked complete whether or not extraction succeeded; the return value carries the
        // outcome.
        unzipLibListener.progress = 1;
        if (code != 0) error.collect(Install.class, "unzip7zLibSo", logger == null ? String.format("code %s", code) : logger.toString());
        return code == 0;
    }

    /**
     * An InterruptedException is passed to listenerImpl and then rethrown. Any other throwable is
     * printed and swallowed, so progress reporting never stops an install.
     */
    protected void updateProgress() throws InterruptedException {
        try {
            listener.setProgressValue(listenerImpl.getProgress());
        } catch (InterruptedException e) {
            listenerImpl.onInterrupt();
            throw e;
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void deleteCache() {
        asyncDeleteDir(cacheDir);
    }

    public void deleteAppDir() {
        asyncDeleteDir(appDir);
    }

    /**
     * Returns at once and deletes on a background thread, so the directory may still exist after
     * the call.
     */
    private void asyncDeleteDir(File dir) {
        if (!dir.exists()) return; //not need to run
        Async.execute(() -> Debug.logT(TAG, "delete", FileManager.delete(dir), dir));
    }

    public boolean installDone() {
        try {
            IProgress progressPresent = value -> {
                parseVPkgListener.progress = value;
            };
            return generateVPackageAndSave(progressPresent);
        } finally {
            Debug.logT(TAG, "install done", packageName);
        }
    }

    /**
     * Reports 0.85 after parsing and 1 after saving. Any throwable is collected into error and
     * turns into false, with the setting possibly already cached; installCancel covers that case.
     */
    protected boolean generateVPackageAndSave(IProgress progress) {
        try {
            VPackage vPkg = VPkg.createVPackage(apk, listener, error);
            if (vPkg == null) {
                result.add(Result.GET_APK_V_PKG_FAILED, "vPkg create failed");
                return false;
            }
            progress.on(0.85F); //loadSignatues
            vPkg.mSignatures = MetaInf.createSignature(apk);
            PackageSetting ps = new PackageSetting();
            ps.appMode = 0;
            ps.flag = 0;
            ps.packageName = packageName;
            ps.appId = MAppManagerService.get().getAppId(vPkg);
            // The first-install and last-update times are given the same instant.
            ps.lastUpdateTime = ps.firstInstallTime = Lazy.time();
            ps.setUserState(0, false, false, true);
            doSaveVPkg = true;

            // The package cache is written, then the in-memory setting, then the persistence
            // layer, so the setting is stored after the parsed package.
            PackageParserEx.savePackageCache(vPkg);
            PackageCacheManager.put(vPkg, ps);
            MAppManagerService.get().savePersistenceLayer();
            progress.on(1); //saved
        } catch (Throwable e) {
            error.collect(Install.class, "generateVPackageAndSave", e.toString());
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return true;
    }

    public abstract String getDesc();

}
