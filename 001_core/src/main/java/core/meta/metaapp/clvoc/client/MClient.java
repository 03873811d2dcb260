/*
 * Customises how an app is bound in a virtualised process, adding support for APKs that are
 * streamed rather than fully present. bindApplicationNoCheck decides whether the package is in
 * streaming mode and, if so, resolves a base APK URL on a background thread. startIORelocater
 * waits up to about two seconds for that URL, then sets up native path redirects and read hooks.
 * For streaming APKs it also starts the segment handler and, in the main process, a periodic tick
 * that reports download progress and finally marks the package complete. The service and receiver
 * handlers wrap the superclass calls so their exceptions are caught.
 */
package core.meta.metaapp.clvoc.client;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.SystemClock;

import bridge.base.CoreBridge;
import bridge.core.XEventBroadcaster;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.delegate.MAppInstrumentation;
import core.meta.metaapp.clvoc.env.MetaRuntime;
import core.meta.metaapp.common.G.BlackList;
import core.meta.metaapp.common.G.CdnVersionObjects;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.http.Http;
import core.meta.metaapp.common.serialize.item.BlockingDownloadInfo;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.utils.Hash;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.zip.ZipParser;
import core.meta.metaapp.crash.NativeCrash;
import core.meta.metaapp.adhook.PackageHookProxy;
import core.meta.metaapp.nativeengine.FMTool;
import core.meta.metaapp.setting.Mode;
import core.meta.metaapp.streaming.PluginEngineType;
import core.meta.metaapp.streaming.StreamingFlag;
import core.meta.metaapp.streaming.StreamingHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import meta.core.client.NativeEngine;
import meta.core.client.VClient;
import meta.core.client.core.VirtualCore;
import meta.core.os.VEnvironment;
import meta.core.remote.InstalledAppInfo;

public class MClient extends VClient {

    private static final String TAG = "MClient";

    /**
     * Casts the superclass's shared client instance, so it works only when that instance was
     * created as an MClient.
     */
    public static MClient get() {
        return (MClient) gClient;
    }

    private MAppInstrumentation getInstrumentation() {
        return (MAppInstrumentation) mInstrumentation;
    }

    /**
     * Returns true when the process name is null or equals the package name; for example, package
     * com.a running in process com.a:remote gives false. Any exception, such as a null packageName
     * with a non-null process name, yields false.
     */
    private boolean isMainProcess(String packageName, String currentProcess) {
        boolean result = true;
        try {
            if (currentProcess != null) {
                result = packageName.equals(currentProcess);
            }
        } catch (Throwable e) {
            result = false;
        }

        return result;
    }

    /**
     * Single-thread scheduler and its future for the download tick; both are created only by
     * startTick and stopped by the tick itself once pre-download completes.
     */
    private ScheduledThreadPoolExecutor executor = null;
    private ScheduledFuture<?> future = null;
    private boolean isMainProcess = false;
    private boolean isStreamingApk = false;
    /**
     * Written by the background resolver and read by waitForApkUrl on another thread, hence
     * volatile; null means no CDN URL was confirmed.
     */
    private volatile String baseApkUrl = null;
    /**
     * Set at the end of the resolver whether or not it succeeded, so waitForApkUrl can stop
     * polling early.
     */
    private volatile boolean hasApkUrlResolved = false;

    @Override
    protected void bindApplicationNoCheck(final String packageName, final String processName, ConditionVariable lock) {
        final String appDir = VEnvironment.getDataAppPackageDirectory(packageName).getAbsolutePath();
        // Streaming mode needs the apkStreaming.ini marker in the app's data directory and a
        // package not yet flagged complete, so a finished download runs as a normal APK.
        isStreamingApk = (new File(appDir, "apkStreaming.ini").exists() && !StreamingFlag.instance.isComplete(packageName));
        // Cleared before any resolver starts so a URL from an earlier binding cannot carry over
        // into this one.
        baseApkUrl = null;
        hasApkUrlResolved = false;
        if (isStreamingApk) {
            // The URL lookup involves hashing a file and a network check, so it runs off the
            // binding thread while binding continues in parallel.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File hashFile = new File(appDir, "apk.hash.inf");
                        String apkHash;
                        // The hash is cached in apk.hash.inf. On first run it is the SHA-1 over
                        // the base APK's zip central directory segment, and a failed write is only
                        // printed, so the next run recomputes it.
                        if (!hashFile.exists()) {
                            File baseApk = new File(appDir, "base.apk");
                            Seg segCentralDir = ZipParser.getCentralDirSeg(baseApk);
                            // When no central directory segment is found, apkHash stays null and
                            // no URL is looked up.
                            if (segCentralDir != null) {
                                apkHash = Hash.SHA1.get(baseApk, segCentralDir);
                                Throwable err = FileOp.write(apkHash, hashFile);
                                if (err != null) err.printStackTrace();
                            } else {
                                apkHash = null;
                            }
                        } else {
                            apkHash = FileOp.readString(hashFile);
                        }
                        if (apkHash != null) {
                            String url = CdnVersionObjects.get().getBaseApkUrl(packageName, apkHash);
                            // Only a URL that Http.isUrlExist confirms is kept; otherwise
                            // baseApkUrl stays null and waitForApkUrl falls back to the default
                            // CDN path.
                            if (Http.isUrlExist(url)) baseApkUrl = url;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Placed outside the try so the flag is set even after an exception, which
                    // releases the waiting thread.
                    hasApkUrlResolved = true;
                }
            });
        }

        // Any Throwable from here on, including one from the superclass bind, is printed, logged
        // and passed to MetaRuntime.onError instead of propagating.
        try {
            isMainProcess = isMainProcess(packageName, processName);
            Debug.logT(TAG, "start", processName);

            /** hook system */
            if (FMTool.initH()) {
                // Package hooks are installed only when FMTool.initH reports success, and before
                // the superclass binds the application.
                PackageHookProxy.initPackageHooks();
            }

            super.bindApplicationNoCheck(packageName, processName, lock);
            MetaCore.get().launchOnce(packageName);
            MActivityManager.get().killHostProcess();

            Debug.logT(TAG, "done", processName);
        } catch (Throwable e) {
            e.printStackTrace();
            Debug.errorT(TAG, e);
            MetaRuntime.onError(e);
        }
    }

    /**
     * Polls in 10 ms steps for at most 2000 ms, about 200 checks. If the resolver has not finished
     * or found nothing, the URL is built from the streaming APK CDN directory, the package name
     * and base.apk.
     */
    private String waitForApkUrl(String packageName) {
        long timeout = 2000;//ms
        while (!hasApkUrlResolved && timeout > 0) {
            SystemClock.sleep(10);//ms
            timeout -= 10;
        }
        String ret = baseApkUrl == null
                ? MetaCore.get().getCdnUrl(Constant.Server.STREAMING_APK_DIR() + "/" + packageName, "base.apk")
                : baseApkUrl;
        Debug.logT(TAG, "baseApkUrl", ret);
        return ret;
    }

    @SuppressLint("SdCardPath")
    @Override
    protected void startIORelocater(boolean readOnly) {
        Debug.logT(TAG, "startIOUniformer");
        // Superclass relocation runs first, and the steps below add further redirects on top of
        // it.
        super.startIORelocater(readOnly);
        /**
         * adjust so path
         */
        try {
            // If libmeta-core.so is absent from the host's native library directory, the path from
            // CoreBridge is used instead; when that is also null, the thrown Throwable is only
            // printed and setup continues.
            File so = new File(VirtualCore.get().getContext().getApplicationInfo().nativeLibraryDir, "libmeta-core.so");
            if (!so.exists()) {
                String path = CoreBridge.getMetaCoreSoPath();
                if (path != null) MNativeEngine.setMetaSoPath(path);
                else throw new Throwable("no lib found at "+ so + ", " + "hotfix so got null at CoreBridge.getMetaCOreSoPath()");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        ApplicationInfo info = mBoundApplication.appInfo;
        String packageName = info.packageName;
        String currentProcess = info.processName;
        String dataAppDir = VEnvironment.getDataAppPackageDirectory(packageName).getAbsolutePath();

        String nativeLibraryDir = info.nativeLibraryDir;
        String libsLibraryDir = VEnvironment.getAppLibDirectory(packageName).getAbsolutePath();
        // The app's declared native library directory is redirected to the virtual lib directory
        // only when the two differ.
        if (!nativeLibraryDir.equals(libsLibraryDir)) {
            NativeEngine.redirectDirectory(nativeLibraryDir, libsLibraryDir);
        }

        /** redirect the external app data dir into the internal files dir */
        File prev  = new File("/storage/emulated/0/Android/data", packageName);
        // Access to the app's external data directory is redirected into a per-package directory
        // under the host's internal files dir, created first if missing; a failed mkdir is only
        // logged.
        File now = new File(MetaCore.get().getContext().getFilesDir(), info.packageName);
        if (!now.exists()) {
            boolean result = now.mkdir();
            FMTool.log("mkdir " + now + " result " + result);
        }
        FMTool.log("try to redirect files from " + prev.getAbsolutePath() + " to " + now.getAbsolutePath());
        NativeEngine.redirectDirectory(prev.getAbsolutePath(), now.getAbsolutePath());

        NativeCrash.start(packageName, currentProcess);

        MNativeEngine.beforeVALaunchEngine();

        // Blacklisted packages skip the dlopen step, and the crash catcher is scheduled only in
        // the main process.
        if (!BlackList.Dlopen.is(packageName)) MNativeEngine.doDlopen();

        if (isMainProcess) MNativeEngine.scheduleCoffeeCatch();

        // Length of the local base.apk, which is 0 if the file does not exist, is passed to the
        // read hook.
        int baseSize = (int) new File(dataAppDir, "base.apk").length();
        Debug.logT(TAG, "isStreamingMode", isStreamingApk);
        String baseApkUrl = null;
        // Only streaming mode waits for the resolver; a non-streaming launch passes no URL.
        if (isStreamingApk) {
            baseApkUrl = waitForApkUrl(packageName);
        }
        // A missing URL is passed to the native side as the literal string _null_ rather than as
        // null.
        MNativeEngine.initApkReadHook(
                PluginEngineType.getType(packageName),
                baseSize,
                packageName,
                currentProcess,
                dataAppDir,
                baseApkUrl == null ? "_null_" : baseApkUrl
        );
        Debug.logT(TAG, "native init base hook complete");
        /** init read collector */
        MNativeEngine.initReadCollector(false);
        /** init open.file.list replicator */
        MNativeEngine.initOpenReplicator(dataAppDir + "/open.file.list", Mode.CURRENT != 3);
        Debug.logT(TAG, "native init open replicator complete");


        if (isStreamingApk) {
            InstalledAppInfo installedAppInfo = MetaCore.get().getInstalledAppInfo(packageName, 0);
            // Segment handling needs installed info and an APK that was copied; otherwise only an
            // error is logged and neither the segment handler nor the tick is started.
            if (installedAppInfo != null && !installedAppInfo.notCopyApk) {
                // Both ini files are converted to byte form before initSegmentHandler reads them.
                // A failed conversion of apkStreaming.ini is logged but setup still proceeds, and
                // the result for the exclude file is ignored.
                if (!StreamingHelper.transSeg2Bytes(packageName, "apkStreaming.ini")) {
                    Debug.errorT(TAG, "apkStreaming.inibytes file trans failed");
                }
                StreamingHelper.transSeg2Bytes(packageName, "excludeSegments.ini");
                MNativeEngine.initSegmentHandler(
                        dataAppDir + "/apkStreaming.ini",
                        dataAppDir + "/excludeSegments.ini",
                        dataAppDir + "/streaming.sequence.bytes"
                );
                if (isMainProcess) {
                    /** check download status */
                    startTick(packageName, currentProcess);
                }
            } else {
                Debug.errorT(TAG, "no installedAppInfo or notCopyApk");
            }
        } else {
            // Non-streaming apps turn segment handling off explicitly.
            MNativeEngine.disableSegmentHandler();
        }
    }

    private void startTick(final String packageName, final String currentProcess) {
        // Broadcasts the start event, then runs the tick on one background thread every 200 ms
        // after a 1 s delay until pre-download completes.
        XEventBroadcaster.broadcast("ON_STREAMING_APK_START", null);
        executor = new ScheduledThreadPoolExecutor(1);
        Runnable tick = new Runnable() {
            // Tick counter, touched only by the single executor thread.
            private int count = 0;

            @Override
            public void run() {
                /** for streaming speed updating */
                float kps = MNativeEngine.getStreamingBlockingKps();
                // A negative speed is treated as no data and is not broadcast.
                if (kps >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("KPS", kps);
                    XEventBroadcaster.broadcast("ON_STREAMING_BLOCKING", intent);
                }

                /** for streaming download info */
                if (count++ % 10 == 0) {
                    for (BlockingDownloadInfo.Info info : MNativeEngine.getStreamingBlockingDownloadInfo().all) {

                        /**
                         * broadcast warning
                         */
                        if (info.warning) {
                            // An entry with warning set produces only the network error event and
                            // no info broadcast, so the WARNING extra below is always false.
                            XEventBroadcaster.broadcast("ON_STREAMING_APK_NET_ERROR", null);
                            continue;
                        }

                        /**
                         * broadcast blocking info
                         */
                        Intent intent = new Intent();
                        intent.putExtra("TOTAL_KPS", info.total_kps);
                        intent.putExtra("TOTAL_BYTES", info.total_bytes);
                        intent.putExtra("FIRST_RESPONSE_TIME", info.first_response_time);
                        intent.putExtra("SUCCESS", info.success);
                        intent.putExtra("WARNING", info.warning);
                        intent.putExtra("PROCESS", currentProcess);
                        XEventBroadcaster.broadcast("ON_STREAMING_APK_BLOCKING_INFO", intent);
                    }
                }


                /** pre-download while this process is in the foreground */
                if (count % 25 == 0) {
                    ActivityManager activityManager = (ActivityManager) MetaCore.get().getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
                        if (appProcessInfos != null) {
                            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                                if (appProcess.pid == android.os.Process.myPid()) {
                                    // Pre-download is enabled only while this process is in the
                                    // foreground, found by matching its own pid.
                                    MNativeEngine.setStreamingPreDownload(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                                }
                            }
                        }
                    }
                }

                /**
                 * broadcast complete
                 */
                if (!MNativeEngine.isPreDownloadComplete()) {
                    // Until native pre-download reports complete, the tick returns here.
                    // Afterwards it stops the schedule, sends the complete event and flags the
                    // package, so later bindings no longer treat it as streaming.
                    return;
                }
                if (future != null) future.cancel(true);
                if (executor != null) executor.shutdown();
                XEventBroadcaster.broadcast("ON_STREAMING_APK_COMPLETE", null);
                StreamingFlag.instance.makeComplete(packageName);
            }
        };
        // The first run is 1 s away, so future is normally assigned before the tick reads it.
        future = executor.scheduleAtFixedRate(tick, 1000, 200, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void handleStopService(IBinder token) {
        try {
            super.handleStopService(token);
        } catch (Throwable th) {
            /*ignore*/
        }
    }

    @Override
    protected void handleReceiver(ReceiverData data) {
        try {
            super.handleReceiver(data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * just to catch exception
     * @param data
     */
    @Override
    protected void handleCreateService(CreateServiceData data) {
        // Like the neighbouring overrides, this only forwards to the superclass and prints any
        // Throwable, so one failing component does not end the process.
        try {
            super.handleCreateService(data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected void handleBindService(BindServiceData data) {
        try {
            super.handleBindService(data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected void handleUnbindService(BindServiceData data) {
        try {
            super.handleUnbindService(data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected void handleServiceArgs(ServiceArgsData data) {
        try {
            super.handleServiceArgs(data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
