/*
 * Picks and runs one install task for an app inside the virtual environment. preApp walks a fixed
 * array of task generators in order. Each generator builds an Install task for the given AppInfo,
 * throws GoNext to pass to the next generator, or throws Ignore to stop. The first started task
 * whose result does not ask for the next task decides the outcome. A finally block cancels or
 * completes each started task, and a shared atomic counter gives every call past the cache check
 * its own task id.
 */
package core.meta.metaapp.clvoc.server.install;

import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.server.extension.ApkCacheManagerService;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.clvoc.server.install.tasks.FullApkDownloadTask;
import core.meta.metaapp.clvoc.server.install.tasks.LocalInstallTask;
import core.meta.metaapp.clvoc.server.install.tasks.MetaStreamingApkDownloadTask;
import core.meta.metaapp.clvoc.server.install.tasks.MetaStreamingPreDownloadTask;
import core.meta.metaapp.clvoc.server.install.tasks.UpdateOldVersionAppTask;
import core.meta.metaapp.clvoc.server.item.MPackagePersistenceLayer;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.BlackList;
import core.meta.metaapp.common.G.constant.Path;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.ErrorCollector;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.streaming.MetaStreamingApk;
import core.meta.metaapp.streamingII.Streaming;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;

public class InstallImpl {

    private static final String TAG = "InstallImpl";
    /**
     * Shared instance; lastInstall is a plain field that each preApp call overwrites when a
     * generator returns a task.
     */
    public static final InstallImpl INST = new InstallImpl();

    /**
     * Incremented once per preApp0 call that passes the cache check, so all tasks tried in one
     * call share one id; the first id handed out is 1.
     */
    public static final AtomicLong INSTALL_TASK_ID = new AtomicLong(0L);
    private Install lastInstall = null;

    /**
     * Logs only the class name of the most recently generated task, and does nothing before any
     * task has been generated.
     */
    public void showLastInstall() {
        if (lastInstall == null) return;
        try {
            Debug.logT(TAG, lastInstall.getClass().getSimpleName());
        } catch (Throwable ignore) {
        }
    }

    /**
     * Reuses the result as the collector when it already is one. Otherwise it wraps the result
     * with the package name and records its description under an "unknown" entry before reporting.
     */
    public void autoKibana(String pkg, Result result) {
        ErrorCollector collector;
        if (result instanceof ErrorCollector) {
            collector = (ErrorCollector) result;
        } else {
            collector = Install.createErrorCollector(result, pkg, "uncaught result");
            collector.collect(InstallImpl.class, "unknown", result.description());
        }
        collector.autoKibana();
    }

    public Result preApp(AppInfo info, Progress.Listener listener, Result result) throws Throwable {
        // GO_NEXT is stripped so this flag from a task's result is not passed back to the caller.
        return preApp0(info, listener, result).remove(Result.GO_NEXT);
    }

    private Result preApp0(AppInfo info, Progress.Listener listener, Result result) throws Throwable {
        // Fails early, before a task id is taken, while persisted package data is not fully read.
        if (!MPackagePersistenceLayer.isReadPersistenceDataComplete()) {
            return result.add(Result.PACKAGE_CACHE_NOT_READY, "package cache not ready");
        }

        MetaStreamingApk.asyncAutoGetList();

        long taskId = INSTALL_TASK_ID.incrementAndGet();
        // installed decides the route: generators 1 to 5 throw Ignore for an installed package, so
        // only the streaming pre-download generator can build a task for it.
        boolean installed = PackageCacheManager.get(info.packageName) != null;
        if (!installed) {
            Streaming.clearAssistant(info.packageName);
        }
        for (ITaskGenerator generator : taskGenerator) {
            try {
                // Each generator gets result.reset(), so every attempt starts from a reset result
                // rather than the previous task's flags.
                Install in = generator.generate(info, listener, result.reset(), taskId, installed);
                lastInstall = in;
                Result res = null;
                try {
                    Debug.logT("preAppImpl", in.getDesc());
                    res = in.start();
                    // A TRY_NEXT_INSTALL_TASK result falls through to the next generator, but only
                    // after the finally block has handled this task.
                    boolean tryNextInstallTask = res.is(Result.TRY_NEXT_INSTALL_TASK);
                    if (!tryNextInstallTask) {
                        return res;
                    }
                } finally {
                    // evaluate the task's outcome on every exit: return, next task or exception
                    if (res == null) res = result.add(Result.SOMETHING_NULL, "finally get result null");
                    else if (res.is(Result.GO_NEXT)) {
                        // GO_NEXT results are only logged: the task is neither cancelled nor
                        // completed.
                        Debug.logT("GoNext", res.description());
                    } else if (!res.is(0L)) {
                        // When res.is(0L) is false, the task is rolled back through installCancel.
                        Debug.logT("InstallImpl", "installCancel");
                        in.installCancel();
                    } else {
                        // The cache is deleted and user data moved only after installDone
                        // succeeds. On failure, SOMETHING_WRONG is added to res after the return
                        // value was already chosen, so it reaches the caller only through that
                        // same object.
                        if (in.installDone()) {
                            Debug.logT("InstallImpl", "installDone");
                            in.deleteCache();
                            // 如果没有被任务佳偶忽略列表，并且有缓存的用户数据，移动给主用户
                            if (!BlackList.UserDataIgnore.is(in.packageName)) {
                                // User data cached under USER_CACHE_DIR for this package is moved
                                // into user 0's data directory, then the cached copy is deleted.
                                File userData = new File(Path.USER_CACHE_DIR, in.packageName);
                                if (userData.exists()) {
                                    FileManager.move(userData, VEnvironment.getDataUserPackageDirectory(0, in.packageName));
                                    FileManager.delete(userData);
                                }
                            }
                        } else {
                            res.add(Result.SOMETHING_WRONG, "install failed when call installDone()");
                        }
                    }
                }
            } catch (GoNext goNext) {
                // A GoNext from a generator means start() never ran for it; the loop simply tries
                // the next generator. Any other throwable from start() propagates to the caller
                // after the finally block.
                Debug.logT("GoNext", goNext.toString());
            } catch (Ignore ignore) {
                // Ignore ends the whole install with the current result and no listener callback.
                return result;
            }
        }

        // Reached when every generator threw GoNext or every started task asked for the next one;
        // only this path calls the listener from here.
        listener.onResult(result.add(Result.SOMETHING_WRONG, "no package found"));
        return result;
    }

    /**
     * A generator returns a non-null task or throws GoNext or Ignore; installed is the
     * PackageCacheManager check made in preApp0.
     */
    private interface ITaskGenerator<T extends Install> {
        @NonNull
        T generate(AppInfo info, Progress.Listener listener, Result res, long taskId, boolean installed) throws GoNext, Ignore;
    }

    // tried in order; GoNext moves on to the next generator, Ignore ends the install
    private static final ITaskGenerator[] taskGenerator = new ITaskGenerator[6];

    static {
        // Applies only to StreamingPreDownloadAppInfo, and does not check installed.
        taskGenerator[0] = (appInfo_, listener_, result_, taskId, installed) -> {
            if (!(appInfo_ instanceof AppService.StreamingPreDownloadAppInfo)) throw new GoNext();
            return new MetaStreamingPreDownloadTask(listener_, result_, taskId);
        };

        // Rebuilds from files already in the package's data directory. The install check, base.apk
        // and signature.ini must all exist, otherwise the GoNext message names the missing piece.
        taskGenerator[1] = (appInfo_, listener_, result_, taskId, installed) -> {
            if (installed) throw new Ignore();
            File directory = VEnvironment.getDataAppPackageDirectory(appInfo_.packageName);
            if (!MAppManagerService.get().isAppInstalledCheckFile(appInfo_.packageName))
                throw new GoNext("package.ini not exist");
            File baseApk = new File(directory, "base.apk");
            if (!baseApk.exists()) throw new GoNext("apk not exist " + baseApk);
            File signatureFile = new File(directory, "signature.ini");
            if (!signatureFile.exists()) throw new GoNext("signature.ini not exist " + signatureFile);
            return new UpdateOldVersionAppTask(appInfo_.packageName, listener_, result_, taskId);
        };

        taskGenerator[2] = (appInfo_, listener_, result_, taskId, installed) -> {
            if (installed) throw new Ignore();
            // 如果缓存模块里面存在 且 没有被禁止使用, 就使用缓存安装
            ApkCacheManagerService apkCacheManager = ApkCacheManagerService.get();
            // 这种情况表面appInfo不需要走本地安装路线, 直接跳过
            if (appInfo_.forceSkipLocalInstall) throw new GoNext("skip local install");
            // An explicit path on AppInfo wins; when it is invalid, the APK cache path is tried
            // instead, and the chosen path must be an existing regular file.
            String path = appInfo_.path;
            if (Lazy.isPathInvalid(path)) {
                path = apkCacheManager.getApkPath(appInfo_.packageName);
            }
            Debug.logT(TAG, "finally local path is", path);
            if (!Lazy.isPathInvalid(path)) {
                if (new File(path).isFile()) {
                    return new LocalInstallTask(appInfo_.packageName, path, listener_, result_, taskId);
                } else {
                    throw new GoNext(String.format("local path is not a file {%s}", path));
                }
            } else {
                throw new GoNext(String.format("local path is invalid {%s}", path));
            }
        };

        taskGenerator[3] = (appInfo_, listener_, result_, taskId, installed) -> {
            if (installed) throw new Ignore();
            // Streaming is used unless AppInfo opts out or no streaming info exists for the
            // package.
            if (appInfo_.noApkStreaming) throw new GoNext("no apk streaming");
            MetaStreamingApk.Info info = MetaStreamingApk.getInfo(appInfo_.packageName);
            if (info == null) throw new GoNext("streaming info got null");
            return new MetaStreamingApkDownloadTask(info, listener_, result_, taskId);
        };

        taskGenerator[4] = (appInfo_, listener_, result_, taskId, installed) -> {
            if (installed) throw new Ignore();

            // 无论是否在本地都要使用url安装
            if (appInfo_.apkUrl == null) throw new GoNext("url is null");
            // apkUrl is passed as the LocalInstallTask path, whether or not a local copy exists.
            return new LocalInstallTask(appInfo_.packageName, appInfo_.apkUrl, listener_, result_, taskId);
        };

        taskGenerator[5] = (appInfo_, listener_, result_, taskId, installed) -> {
            if (installed) throw new Ignore();

            // 如果本地没有该apk文件 且 apkUrl有效, 下载完整apk
            if (appInfo_.apkUrl == null) throw new GoNext("url is null");
            // Same condition as generator 4, so this runs only when the task from generator 4
            // returns TRY_NEXT_INSTALL_TASK; it downloads the full APK from apkUrl.
            return new FullApkDownloadTask(appInfo_.packageName, appInfo_.apkUrl, listener_, result_, taskId);
        };
    }

    /**
     * Checked signal meaning this generator does not apply; the loop logs the message and moves to
     * the next one.
     */
    private static class GoNext extends Exception {
        GoNext() {
        }

        GoNext(String message) {
            super(message);
        }
    }

    /**
     * Checked signal that stops the generator loop and makes preApp0 return the current result.
     */
    private static class Ignore extends Exception {
        Ignore() {
        }

        Ignore(String message) {
            super(message);
        }
    }
}
