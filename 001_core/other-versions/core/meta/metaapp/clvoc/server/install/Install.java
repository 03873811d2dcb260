/*
 * Installs an APK into a per-package virtual data directory and registers it. The constructor
 * creates the app and lib directories. A subclass places the APK at base.apk, runs dex2oat and
 * unzipLibSo, and then installDone parses the APK, attaches its signatures and hands the package
 * to the cache, the app manager service and the broadcast system. Each stage first checks
 * listener.isInterrupt(), and failures are added to the shared Result rather than thrown. Child
 * listeners feed a ParentListener, whose combined value updateProgress pushes upstream. The fields
 * abi, libNames and the volatile flags are shared with subclass worker threads.
 */
package core.meta.metaapp.clvoc.server.install;

import android.content.pm.PackageParser;
import android.content.pm.Signature;
import android.os.AsyncTask;

import core.meta.metaapp.ads.AdShowTrigger;
import core.meta.metaapp.clvoc.server.extension.ActivityService;
import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.G.constant.InfoTag;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.ParentListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.ApkParser;
import core.meta.metaapp.common.utils.ApkSigParser;
import core.meta.metaapp.common.utils.Async;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.utils.Lazy;

import dalvik.system.DexFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.ZipFile;

import meta.core.client.env.VirtualRuntime;
import meta.core.helper.ArtDexOptimizer;
import meta.core.helper.compat.PackageParserCompat;
import meta.core.os.VEnvironment;
import meta.core.server.am.BroadcastSystem;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.PackageSetting;
import meta.core.server.pm.parser.PackageParserEx;
import meta.core.server.pm.parser.VPackage;

public abstract class Install {
    private static final String TAG = "Install";
    private static final int BUFF_SIZE = 1024;
    static final long WAIT_INTERVAL = 10L;
    final File appDir;
    final File libDir;
    final File cacheDir;
    final File apk;
    final String packageName;
    final Progress.Listener listener;//上于上游的listener
    final ParentListener listenerImpl;//子listener 的管理类
    final Result result;
    /**
     * Per-instance executor built by Async.genExecutor; none of the shown code submits work to it.
     */
    Executor INSTALL_TASK_EXECUTOR = Async.genExecutor(600, "install");
    static final int FIRST_QUEUE_PRIORITY = -1;
    static final int SECOND_QUEUE_PRIORITY = 1;
    public volatile String progressInfo = "none";
    /**
     * Progress child for the optimize and extract stages, with weight 4.0f: dex2oat adds 0.5f to
     * it and unzipLibSo adds 0.3f.
     */
    private final ChildListener installListener = new ChildListener(4.0f);
    /**
     * Zip entry names of the native libraries to extract, filled by a subclass; if it is still
     * empty when unzipLib runs, ApkParser.getLibFiles supplies the list instead.
     */
    final Set<String> libNames = new HashSet<>();
    /**
     * ABI directory name chosen by a subclass before lib extraction; null until then, and volatile
     * because it is written on a worker thread.
     */
    volatile String abi = null;
    volatile boolean taskOver = false;

    static class InstallInfo {
        public volatile boolean working = false;
        public volatile boolean done = false;
    }

    final InstallInfo installInfo = new InstallInfo();

    /**
     * All paths come from the package name: appDir from VEnvironment, base.apk and lib inside it,
     * and cacheDir under SAVED_APPS_DIR. A failed mkDir only records CREATE_DIR_FAILED, so
     * construction always completes and callers must check the result.
     */
    public Install(String pkgName, Progress.Listener listener, Result res) {
        packageName = pkgName;
        result = res;
        this.listener = listener;
        appDir = VEnvironment.getDataAppPackageDirectory(pkgName);
        apk = new File(appDir, "base.apk");
        libDir = new File(appDir, "lib");
        cacheDir = new File(Constant.Path.SAVED_APPS_DIR, pkgName);
        if (!FileOp.mkDir(appDir)) {
            result.add(Result.CREATE_DIR_FAILED, "create appDir failed");
        }
        if (!FileOp.mkDir(libDir)) {
            result.add(Result.CREATE_DIR_FAILED, "create libDir failed");
        }
        //子listener管理
        listenerImpl = new ParentListener();
        // Subclass constructors add their own children after this one, so the parent combines
        // every stage's progress.
        listenerImpl.add(installListener);
    }

    public abstract void installCancel();

    abstract boolean install();

    /**
     * True while any plugin activity is in the foreground, as reported by ActivityService.
     */
    boolean noInstall() {
        return ActivityService.get().isAnyPluginForeground();
    }

    /**
     * Returns true without optimizing or adding progress when PackageCacheManager already holds
     * the package. A missing base.apk records FILE_NOT_EXIST and returns false, and a dexOp
     * failure returns false with no extra result entry.
     */
    boolean dex2oat() {
        if (PackageCacheManager.get(packageName) != null) return true;
        if (apk.exists()) {
            VEnvironment.chmodPackageDictionary(apk);
            if (!dexOp(packageName, apk)) return false;
        } else {
            result.add(Result.FILE_NOT_EXIST, "apk not exist : " + apk.getAbsolutePath());
            return false;
        }
        installListener.addProgress(0.5f);
        return true;
    }

    /**
     * Extracts native libraries from base.apk into libDir, wrapped in a performance begin, end or
     * failed action under the same key; on failure the result's current description is attached to
     * the failed action.
     */
    boolean unzipLibSo() {
        if (listener.isInterrupt()) return false;
        VEnvironment.chmodPackageDictionary(apk);
        AppPerformanceService.get().actionBegin("InstallPerformance|UNPACK_SO");
        listener.onInfo(InfoTag.Statement.UNZIP);
        if (unzipLib(apk, libDir, libNames)) {
            AppPerformanceService.get().actionEnd("InstallPerformance|UNPACK_SO");
        } else {
            AppPerformanceService.get().actionFailed("InstallPerformance|UNPACK_SO", result.description());
            return false;
        }
        installListener.addProgress(0.3f);
        return true;
    }

    /**
     * Reads the combined progress of all child listeners and forwards it upstream. If reading is
     * interrupted, the children are told through onInterrupt and true is returned; false means
     * polling may continue.
     */
    boolean updateProgress() {
        //检查listener是否停止
        try {
            float p = listenerImpl.getProgress();
            listener.setProgressValue(p);
        } catch (InterruptedException e) {
            listenerImpl.onInterrupt();
            return true;
        }
        return false;
    }

    /**
     * Deletion runs on the AsyncTask pool, so this returns before the saved copy is gone; it does
     * nothing if cacheDir is absent.
     */
    public void deleteCache() {
        if (!cacheDir.exists()) return;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                FileOp.delete(cacheDir);
            }
        });
    }

    /**
     * The order matters: parse the APK, attach its signatures, link the libs for user 0, build a
     * PackageSetting whose first install and last update times are equal, save the package cache,
     * merge the manifest, then put the package in the cache, persist the app manager state and
     * start the app. Only a null parse is recorded in result; any Throwable later on just returns
     * false.
     */
    public boolean installDone() {
        try {
            VPackage vPkg = createVPackage(apk);
            if (vPkg == null) {
                result.add(Result.GET_APK_V_PKG_FAILED, "vPkg create failed");
                return false;
            }
            // May be null when no signature bytes can be read from the APK.
            vPkg.mSignatures = createSignature(apk);
            VEnvironment.linkUserAppLib(0, packageName);
            PackageSetting ps = new PackageSetting();
            ps.notCopyApk = false;
            ps.packageName = packageName;
            ps.appId = MAppManagerService.get().getAppId(vPkg);
            ps.lastUpdateTime = System.currentTimeMillis();
            ps.firstInstallTime = ps.lastUpdateTime;
            ps.setUserState(0,false,false,true);
            PackageParserEx.savePackageCache(vPkg);
            AdShowTrigger.MergeManifest(vPkg);
            PackageCacheManager.put(vPkg, ps);
            MAppManagerService.get().savePersistenceLayer();
            BroadcastSystem.get().startApp(vPkg);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies each named entry out of the APK. An empty or null set falls back to ApkParser, and if
     * that also yields nothing it returns true, meaning no native libraries. Reassigning libs does
     * not change the libNames field.
     */
    private boolean unzipLib(File apkFile, File outputDir, Set<String> libs) {
        if (libs == null || libs.size() == 0) libs = ApkParser.getLibFiles(apkFile.getAbsolutePath());
        if (libs == null || libs.size() == 0) return true;
        if (!outputDir.exists()) if (!outputDir.mkdirs()) {
            Debug.errorT(TAG, "create lib dir failed");
            return false;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            byte[] buffer = new byte[BUFF_SIZE];
            for (String name : libs) {
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    is = zipFile.getInputStream(zipFile.getEntry(name));
                    // Entries are flattened to their file name, so "lib/arm64-v8a/libfoo.so"
                    // becomes outputDir/libfoo.so; two entries with the same file name overwrite
                    // each other.
                    File x = new File(outputDir, new File(name).getName());
                    os = new FileOutputStream(x);
                    while (true) {
                        int len = is.read(buffer);
                        if (len == -1) break;
                        os.write(buffer, 0, len);
                        // Checked after every chunk of at most BUFF_SIZE bytes; an interrupt
                        // returns false and leaves the partly written file in place.
                        if (listener.isInterrupt()) return false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Debug.errorT(TAG, e);
                    return false;
                } finally {
                    // Both streams are closed per entry, including on the early returns.
                    Lazy.close(is, os);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Debug.errorT(TAG, e);
            return false;
        } finally {
            Lazy.close(zipFile);
        }
        return true;
    }


    /**
     * Returns null on interrupt, on any parse exception (logged as a failed PARSE_APK action) or
     * if buildPackageCache throws.
     */
    private VPackage createVPackage(File apk) {
        if (listener.isInterrupt()) return null;
        PackageParser.Package pg = null;
        try {
            AppPerformanceService.get().actionBegin("InstallPerformance|PARSE_APK");
            PackageParser pp = PackageParserCompat.createParser(apk);
            pg = PackageParserCompat.parsePackage(pp, apk, 0);
            AppPerformanceService.get().actionEnd("InstallPerformance|PARSE_APK");
        } catch (Throwable e) {
            AppPerformanceService.get().actionFailed("InstallPerformance|PARSE_APK", e);
            e.printStackTrace();
        }
        if (pg == null) {
            Debug.warningT(TAG, "createVPackage got PackageParser.Package pkg null");
            return null;
        }
        VPackage obj = null;
        try {
            obj = PackageParserEx.buildPackageCache(pg);
        } catch (Throwable e) {
            return null;
        }
        return obj;
    }

    /**
     * Wraps each byte array from ApkSigParser in a Signature, keeping their order; returns null
     * rather than an empty array when none are found.
     */
    private Signature[] createSignature(File apk) {
        List<byte[]> list = ApkSigParser.getApkSignatureBytes(apk);
        if (list == null || list.size() == 0) {
            Debug.warningT(TAG, "createSignature got sig bytes list null");
            return null;
        }

        Signature[] sigs = new Signature[list.size()];
        for (int i = 0; i < sigs.length; i++) {
            sigs[i] = new Signature(list.get(i));
        }

        return sigs;
    }

    /**
     * Deletes every file in the output's canonical directory whose name contains the output's base
     * name. For example, output "base.odex" gives "base", so "base.odex", "base.vdex" and any
     * other name containing "base" are removed. A name without a dot, or an unlistable directory,
     * throws and is caught, and then nothing is deleted.
     */
    private void odexFileCleanup(File outputFile) {
        //清除环境
        try {
            File canonicalFile = outputFile.getCanonicalFile();
            File dir = canonicalFile.getParentFile();
            String name = outputFile.getName();
            name = name.substring(0, name.lastIndexOf("."));
            String[] list = dir.list();
            for (String l : list) {
                if (l.contains(name)) {
                    File x = new File(dir, l);
                    Debug.logT(TAG, "delete for cleanup:", x, x.delete());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears old output first. On ART it runs interpretDex2Oat; if that throws, or the runtime is
     * not ART, it falls back to DexFile.loadDex writing to the same output file. The result is
     * true if either path succeeds.
     */
    private boolean dexOp(String pkgName, File inputFile) {
        if (listener.isInterrupt()) return false;
        File outputFile = VEnvironment.getOdexFile(pkgName);
        odexFileCleanup(outputFile);
        boolean success = false;
        boolean artMode = false;
        if (VirtualRuntime.isArt()) {
            //art 运行时方案--
            try {
                AppPerformanceService.get().actionBegin("InstallPerformance|DEX_TO_OAT");
                ArtDexOptimizer.interpretDex2Oat(inputFile.getPath(), outputFile.getPath());
                success = true;
                artMode = true;
                AppPerformanceService.get().actionEnd("InstallPerformance|DEX_TO_OAT");
            } catch (Throwable e) {
                AppPerformanceService.get().actionFailed("InstallPerformance|DEX_TO_OAT", e);
                e.printStackTrace();
                success = false;
                odexFileCleanup(outputFile);
            }
        }
        // Checked between the two paths so that an interrupt during the ART step stops the
        // fallback.
        if (listener.isInterrupt()) return false;
        if (!artMode) {
            //DVM LOAD: 限VM 虚拟机--
            try {
                AppPerformanceService.get().actionBegin("InstallPerformance|DEX_TO_ODEX");
                DexFile dexFile = DexFile.loadDex(inputFile.getPath(), outputFile.getPath(), 0);
                // Only the optimized file written to outputPath is needed, so the loaded DexFile
                // is closed at once.
                dexFile.close();
                AppPerformanceService.get().actionEnd("InstallPerformance|DEX_TO_ODEX");
                success = true;
            } catch (Throwable e) {
                AppPerformanceService.get().actionFailed("InstallPerformance|DEX_TO_ODEX", e);
                e.printStackTrace();
                odexFileCleanup(outputFile);
            }
        }
        return success;
    }
}
