/*
 * Queues app preparation requests per package and runs them one at a time on a single-thread
 * executor through PrepareAppTask. New requests are staged in mCacheList, and flushTask merges
 * them into mTaskList, dropping any queued task for the same package and inserting by ascending
 * priority value. The runner pops the head task: priority 2 preloads segments of an installed
 * package's base.apk through MNativeEngine, and any other value goes through preApp, which retries
 * preAppImpl to install from a cached local apk or a full download. Stop, remove and background
 * calls interrupt the current task through its Progress.Listener or MNativeEngine, and set flags
 * under prepareAppLock that the runner reads after an interruption to decide whether to requeue,
 * stop or wait. Progress listeners are shared per package, so repeated requests attach their
 * handlers to one listener.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.SystemClock;

import bridge.core.XEventBroadcaster;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.install.FullApkDownloadTask;
import core.meta.metaapp.clvoc.server.install.Install;
import core.meta.metaapp.clvoc.server.install.LocalInstallTask;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.CdnVersionObjects;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.G.constant.InfoTag;
import core.meta.metaapp.common.G.constant.Path;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.http.DownloadFileFragmentInfo;
import core.meta.metaapp.common.http.Http;
import core.meta.metaapp.common.progress.IProgressHandler;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.snitch.Service;
import core.meta.metaapp.streaming.PluginEngineType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import meta.core.client.core.VirtualCore;
import meta.core.helper.utils.Singleton;
import meta.core.os.VEnvironment;
import meta.core.server.pm.PackageCacheManager;

public class AppService extends IAppService.Stub {
    private static final String TAG = "AppService";

    /**
     * One listener per package name, guarded by its own monitor; getProgress hands the same live
     * listener to repeated requests, and the runner removes the entry once a task has been
     * handled.
     */
    private final Map<String, Progress.Listener> progressListeners = new HashMap<>();

    /**
     * Single-thread executor, so PrepareAppTask runners submitted here run one after another and
     * never in parallel.
     */
    private ExecutorService mExecutorService;
    /**
     * Runner last submitted to the executor; null means no runner is active, which prepareApp and
     * resumeAllPrepare check before submitting one. The runner's finally block resets it only if
     * it still refers to that runner.
     */
    private PrepareAppTask mRunningTask;
    /**
     * Task being worked on, set from the head of mTaskList by isCurrentTaskNull and cleared when
     * the runner exits; the stop, remove and prepareApp paths read it under prepareAppLock to
     * decide what to interrupt.
     */
    private AppTask mCurrentTask;
    /**
     * Queue consumed from the head, kept sorted by ascending mPriority so a lower value runs
     * first, with at most one task per package after each flush.
     */
    private LinkedList<AppTask> mTaskList;
    /**
     * Staging list for new and requeued tasks; they reach mTaskList only when flushTask runs, and
     * interrupted tasks are put at index 0 so they are merged first.
     */
    private ArrayList<AppTask> mCacheList;
    /**
     * This flag and the two after mBackgroundEnable are set and read through the synchronized
     * accessors below; the runner checks them after an interrupted result and clears each one once
     * it has acted on it.
     */
    private boolean mStopAllTask = false;
    /**
     * When false, the runner does not start or continue a task while ActivityService reports a
     * plugin in the foreground; set by setPrepareAppBackEnable.
     */
    private boolean mBackgroundEnable = false;
    private boolean mStopToWaitAppStart = false;
    private boolean mRemoveTask = false;
    /**
     * Guards both task lists, mCurrentTask and the flags; Java monitors are reentrant, so
     * flushTask and the flag accessors can be called from blocks that already hold it.
     */
    private final Object prepareAppLock = new Object();

    public AppService() {
        mExecutorService = Executors.newSingleThreadExecutor();
        mTaskList = new LinkedList<>();
        mCacheList = new ArrayList<>();
    }

    /**
     * Lazily created process-wide instance returned by get().
     */
    protected static final Singleton<AppService> sService = new Singleton<AppService>() {
        @Override
        protected AppService create() {
            return new AppService();
        }
    };

    public static final AppService get() {
        return sService.get();
    }

    /**
     * Appends to the staging list; the runner does not see the task until flushTask merges it.
     */
    private void addTask(AppTask task) {
        synchronized (prepareAppLock) {
            mCacheList.add(task);
        }
    }

    /**
     * Puts the task at the front of the staging list so flushTask merges it before other staged
     * tasks; used to requeue interrupted work.
     */
    private void addInterruptTask(AppTask task) {
        synchronized (prepareAppLock) {
            mCacheList.add(0, task);
        }
    }

    /**
     * Moves every staged task into mTaskList. For each one, a queued task for the same package is
     * removed first, then the new task goes before the first queued task whose priority value is
     * greater than or equal to its own. Example: queue priorities [0, 1, 1] and a staged task with
     * priority 1 lands at index 1, ahead of the existing 1s, so among equal values the most
     * recently flushed task runs first.
     */
    private void flushTask() {
        synchronized (prepareAppLock) {
            for (int i = 0; i < mCacheList.size(); i++) {
                boolean inserted = false;
                AppTask insertTask = mCacheList.get(i);
                //删除重复任务
                for (AppTask task : mTaskList) {
                    if (task.mAppInfo.packageName.equals(insertTask.mAppInfo.packageName)) {
                        mTaskList.remove(task);
                        break;
                    }
                }
                //优先级排序插入
                if (mTaskList.size() > 0) {
                    for (int j = 0; j < mTaskList.size(); j++) {
                        if (insertTask.mPriority <= mTaskList.get(j).mPriority) {
                            mTaskList.add(j, insertTask);
                            inserted = true;
                            break;
                        }
                    }
                }
                // Reached when the queue is empty or every queued task has a lower priority value,
                // so the task goes to the end.
                if (!inserted)
                    mTaskList.add(insertTask);
            }
            // Every staged task has been merged by now, so the staging list is emptied while the
            // lock is still held.
            mCacheList.clear();
        }
    }

    /**
     * Logs the queue, then pops its head, the task with the lowest priority value; an empty queue
     * yields null, which ends the runner's loop.
     */
    private AppTask getTask() {
        synchronized (prepareAppLock) {
            Debug.logT(TAG, "=====================Task List========================");
            Debug.logT(TAG, "Current Task List Size: " + mTaskList.size());
            for (int i = 0; i < mTaskList.size(); i++) {
                Debug.logT(TAG, "Curren Task List[" + i + "]: " + mTaskList.get(i).mAppInfo.getAppName()
                        + " ; priority: " + mTaskList.get(i).mPriority);
            }
            Debug.logT(TAG, "=====================Task List========================");
            if (mTaskList.size() > 0) {
                AppTask task = mTaskList.removeFirst();
                return task;
            }
            return null;
        }
    }

    private void setStopAllTask(boolean stopAllTask) {
        synchronized (prepareAppLock) {
            mStopAllTask = stopAllTask;
        }
    }

    private boolean isStopAllTask() {
        synchronized (prepareAppLock) {
            return mStopAllTask;
        }
    }

    private void setStopToWaitAppStart(boolean stopToWaitAppStart) {
        synchronized (prepareAppLock) {
            mStopToWaitAppStart = stopToWaitAppStart;
        }
    }

    private boolean isStopToWaitAppStart() {
        synchronized (prepareAppLock) {
            return mStopToWaitAppStart;
        }
    }

    private void setRemoveTask(boolean removeTask) {
        synchronized (prepareAppLock) {
            mRemoveTask = removeTask;
        }
    }

    private boolean isRemoveTask() {
        synchronized (prepareAppLock) {
            return mRemoveTask;
        }
    }

    /**
     * Drops the shared listener for a package, so the next getProgress call for it creates a fresh
     * one.
     */
    public void removeProgressListener(String pkg) {
        synchronized (progressListeners) {
            progressListeners.remove(pkg);
        }
    }

    private boolean isAppInstalled(String pkg) {
        return MAppManagerService.get().isAppInstalled(pkg);
    }

    /**
     * Returns the listener new handlers for pkg should attach to. An installed package yields null
     * and loses its entry, which the AppTask constructor treats as already complete. An existing
     * listener is reused unless it has been interrupted, in which case it is replaced by a new one
     * that is stored for later requests.
     */
    private Progress.Listener getProgress(String pkg) {
        synchronized (progressListeners) {
            if (isAppInstalled(pkg)) {
                progressListeners.remove(pkg);
                return null;
            }
            if (progressListeners.containsKey(pkg)) {
                Progress.Listener ret = progressListeners.get(pkg);
                if (!ret.isInterrupt())
                    return ret;
                progressListeners.remove(pkg);
            }

            Progress.Listener ret = new Progress.Listener();

            progressListeners.put(pkg, ret);

            return ret;
        }
    }

    /**
     * Checks both the queue and the staging list, so tasks that have not been flushed yet also
     * count.
     */
    private boolean isInTaskList(String pkg) {
        synchronized (prepareAppLock) {
            for (AppTask task : mTaskList) {
                if (task.mAppInfo.packageName.equals(pkg)) {
                    return true;
                }
            }
            for (AppTask task : mCacheList) {
                if (task.mAppInfo.packageName.equals(pkg)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes at most one task per list for pkg. flushTask leaves one task per package in
     * mTaskList, but addTask can stage several for the same package in mCacheList.
     */
    private void removeTask(String pkg) {
        synchronized (prepareAppLock) {
            for (AppTask task : mTaskList) {
                if (task.mAppInfo.packageName.equals(pkg)) {
                    mTaskList.remove(task);
                    break;
                }
            }

            for (AppTask task : mCacheList) {
                if (task.mAppInfo.packageName.equals(pkg)) {
                    mCacheList.remove(task);
                    break;
                }
            }
        }
    }


    /**
     * Binder entry point; fills status bits, path and sizes into the caller's AppInfo and returns
     * that same object.
     */
    @Override
    public AppInfo getAppInfoStatus(AppInfo remoteInfo) {
        return fillAppInfoStatus(remoteInfo);
    }

    /**
     * ORs AppStatus bits into appInfo.status and sets path, apkSize and needToDownloadSize. It
     * checks a local file first (cached apk path, else the saved file), then a partial .dlt2
     * download, then a remote apkUrl, and the first check that sets the sizes returns. Any
     * exception is logged and the partly filled object is returned.
     */
    private AppInfo fillAppInfoStatus(AppInfo appInfo) {
        try {
            String pkg = appInfo.packageName;
            VirtualCore core = VirtualCore.get();
            if (core.isOutsideInstalled(pkg)) {
                appInfo.status |= Constant.AppStatus.DEPEND_SYSTEM;
            }
            if (isAppInstalled(pkg)) {
                appInfo.status |= Constant.AppStatus.INSTALLED;
            }

            CdnVersionObjects versions = CdnVersionObjects.get();
            Set<String> canBeStreaming = versions.getMapData(Constant.Server.STREAMING_APK_DIR());
            File saved;
            // Packages in the CDN streaming set share one saved file name and get apkUrl
            // overwritten with it, so the REMOTE branch below also applies to them when nothing
            // local or downloading is found.
            if (canBeStreaming != null && canBeStreaming.contains(pkg)) {
                appInfo.status |= Constant.AppStatus.STREAMING;
                saved = new File(Constant.Path.SAVED_APPS_DIR, "hole.7z");
                appInfo.apkUrl = "hole.7z";
            } else {
                saved = new File(Constant.Path.SAVED_APPS_DIR, pkg + ".apk");
            }
            if (saved.exists()) {
                appInfo.status |= Constant.AppStatus.SAVED_IN_SDCARD;
            }


            //remote url, streaming or slip, got local apk size
            //local url, no apkUrl, but got local apk path and size
            ApkCacheManagerService service = ApkCacheManagerService.get();
            appInfo.path = service.getApkPath(pkg);
            if (appInfo.path == null) {//not cached or slipped
                if (saved.exists()) {//check saved (streaming hole.7z or domestic saved)
                    appInfo.path = saved.getAbsolutePath();
                }
            }
            if (appInfo.path != null) {
                File file = new File(appInfo.path);
                // Only an existing file sets the sizes and the LOCAL bit; a path whose file is
                // missing leaves the sizes as they came in.
                if (file.exists()) {
                    appInfo.apkSize = file.length();
                    appInfo.needToDownloadSize = 0;
                    appInfo.status |= Constant.AppStatus.LOCAL;
                }
            }

            // A positive size, as set just above from an existing file, ends the check here; a
            // zero-length file falls through to the download checks.
            if (appInfo.apkSize > 0) {
                Lazy.logProps(TAG, appInfo, AppInfo.class);
                return appInfo;
            }

            // Fragment bookkeeping for the saved target; a .dlt2 file next to it marks a download
            // in progress.
            DownloadFileFragmentInfo info = DownloadFileFragmentInfo.get(saved);
            File downloading = new File(saved.getAbsolutePath() + ".dlt2");
            if (downloading.exists()) {
                appInfo.apkSize = downloading.length();
                // Remaining bytes are the partial file's length minus what the fragment info
                // reports as loaded; for example a 10000000-byte .dlt2 file with 4000000 loaded
                // gives 6000000.
                appInfo.needToDownloadSize = appInfo.apkSize - info.loaded();
                appInfo.status |= Constant.AppStatus.DOWNLOADING;
                Lazy.logProps(TAG, appInfo, AppInfo.class);
                return appInfo;
            }

            if (appInfo.apkUrl != null) {
                // -1 for both sizes marks the size as unknown for an app that is only available
                // remotely.
                appInfo.apkSize = -1;
                appInfo.needToDownloadSize = -1;
                appInfo.status |= Constant.AppStatus.REMOTE;
            }
        } catch (Throwable e) {
            Debug.errorT(TAG, e);
        }
        return appInfo;
    }

    @Override
    public void setPrepareAppBackEnable(boolean enable) {
        synchronized (prepareAppLock) {
            mBackgroundEnable = enable;
            if (mBackgroundEnable) {
                if (mRunningTask != null && mCurrentTask != null) {
                    setStopToWaitAppStart(true);
                    if (mCurrentTask.mPriority == 2) {
                        MNativeEngine.interruptApkSegmentPreDownload();
                    } else {
                        mCurrentTask.mListener.interrupt();
                    }
                }
            } else {
                stopAllPrepare();
            }
        }
    }

    @Deprecated
    public void prepareApp(AppInfo appInfo, IProgressHandler complete, boolean isUnique) {
        prepareApp(appInfo, complete, 0, isUnique);
    }

    @Override
    public void stopPrepareApp(AppInfo appInfo) {
        synchronized (prepareAppLock) {
            if (mRunningTask != null && mCurrentTask != null) {
                if (mCurrentTask.mAppInfo.packageName.equals(appInfo.packageName)) {
                    if (mCurrentTask.mPriority == 2) {
                        setRemoveTask(true);
                        MNativeEngine.interruptApkSegmentPreDownload();
                    } else {
                        if (mCurrentTask.mListener != null) {
                            setRemoveTask(true);
                            mCurrentTask.mIsCallback = false;
                            mCurrentTask.mListener.interrupt();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void pretendToStopPrepareApp(AppInfo appInfo) {
        synchronized (prepareAppLock) {
            if (mRunningTask != null && mCurrentTask != null) {
                if (mCurrentTask.mAppInfo.packageName.equals(appInfo.packageName)) {
                    if (mCurrentTask.mPriority == 2) {
                        MNativeEngine.interruptApkSegmentPreDownload();
                    } else {
                        if (mCurrentTask.mListener != null) {
                            mCurrentTask.mIsCallback = false;
                            mCurrentTask.mListener.interrupt();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void removePrepareApp(AppInfo appInfo) {
        synchronized (prepareAppLock) {
            if (mRunningTask != null && mCurrentTask != null) {
                if (mCurrentTask.mAppInfo.packageName.equals(appInfo.packageName)) {
                    if (mCurrentTask.mPriority != 2) {
                        if (mCurrentTask.mListener != null) {
                            setRemoveTask(true);
                            mCurrentTask.mListener.interrupt();
                        }
                    }
                }
            }
            if (isInTaskList(appInfo.packageName)) {
                removeProgressListener(appInfo.packageName);
                removeTask(appInfo.packageName);
            }

            // The installed check runs after the two-second sleep, so a package whose install
            // finishes within that window keeps its files.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (!MetaCore.get().isAppInstalled(appInfo.packageName)) {
                        FileOp.deleteSubFile(Path.APP_DIR, appInfo.packageName);
                        FileOp.deleteSubFile(Path.SAVED_APPS_DIR, appInfo.packageName);
                    }
                }
            }).start();

        }
    }

    @Override
    public void stopAllPrepare() {
        synchronized (prepareAppLock) {
            if (mRunningTask != null) {
                setStopAllTask(true);
                if (mCurrentTask != null) {
                    if (mCurrentTask.mPriority == 2) {
                        MNativeEngine.interruptApkSegmentPreDownload();
                    } else {
                        mCurrentTask.mListener.interrupt();
                    }
                }
            }
        }
    }

    @Override
    public void resumeAllPrepare() {
        if (mRunningTask == null) {
            if (mTaskList.size() > 0 || mCacheList.size() > 0) {
                flushTask();

                mRunningTask = new PrepareAppTask();
                mExecutorService.execute(mRunningTask);
            }
        }
    }

    @Override
    public void prepareApp(AppInfo appInfo, IProgressHandler complete, int priority, boolean isUnique) {
        String tag = TAG + " " + appInfo.getAppName();

        // Logs the progress info of the most recent install object, if one has been started.
        if (lastInstall != null) {
            Debug.logT(tag, lastInstall.getClass().getSimpleName(), lastInstall.progressInfo);
        }

        Debug.logT(tag, "=====================prepareApp========================");

        if (appInfo != null && appInfo.packageName != null) {
            Debug.logT(tag, "prepareApp=========>new task: " + appInfo.getAppName());

            AppTask task = new AppTask(appInfo, complete, priority, isUnique);
            // mCompleted is set only when the package is already installed; the handler has
            // already been called with true, so nothing is staged.
            if (task.mCompleted) {
                Debug.logT(tag, "prepareApp=========>task already completed: " + appInfo.getAppName());
                Debug.logT(tag, "=====================prepareApp========================");
                return;
            }

            Debug.logT(tag, "prepareApp=========>add task: " + appInfo.getAppName());

            addTask(task);

            if (ActivityService.get().isAnyPluginForeground() && !mBackgroundEnable) {
                Debug.logT(tag, "prepareApp=========>not enable background download" + appInfo.getAppName());

                flushTask();
                Debug.logT(tag, "=====================prepareApp========================");
                return;
            }

            if (mRunningTask == null) {
                Debug.logT(tag, "prepareApp=========>running task is null and start: " + appInfo.getAppName());

                flushTask();

                mRunningTask = new PrepareAppTask();
                mExecutorService.execute(mRunningTask);
            } else {
                Debug.logT(tag, "prepareApp=========>insert and continue running task: " + appInfo.getAppName());

                synchronized (prepareAppLock) {
                    // The runner may already have found the queue empty, so a new runner is queued
                    // behind it to pick up the flushed task.
                    if (mCurrentTask == null) {
                        Debug.logT(tag, "prepareApp=========>current task is null so flash task");

                        flushTask();
                        mRunningTask = new PrepareAppTask();
                        mExecutorService.execute(mRunningTask);
                        Debug.logT(tag, "=====================prepareApp========================");
                        return;
                    }
                    // The request names the package already being prepared.
                    if (mCurrentTask.mAppInfo.packageName.equals(task.mAppInfo.packageName)) {
                        Debug.logT(tag, "prepareApp=========>current task is inserting task");

                        // Same package and priority as the running task: the handler joins the
                        // running listener, and the duplicate is dropped from the cache. The
                        // duplicate is kept on the running task, so a requeue after an interrupt
                        // attaches its handler again.
                        if (mCurrentTask.mPriority == task.mPriority) {
                            if (mCurrentTask.mListener != null && complete != null) {
                                if (isUnique) {
                                    Debug.logT(tag, "prepareApp=========>addUniqueHandler");
                                    mCurrentTask.mListener.addUniqueHandler(complete);
                                } else {
                                    Debug.logT(tag, "prepareApp=========>addHandler");
                                    mCurrentTask.mListener.addHandler(complete);
                                }
                                Debug.logT(tag, "prepareApp=========>end adding handler");
                                mCurrentTask.mJoinedTasks.add(task);
                            }
                            Debug.logT(tag, "prepareApp=========>remove task");

                            removeTask(mCurrentTask.mAppInfo.packageName);
                            Debug.logT(tag, "prepareApp=========>end remove task");
                        } else {
                            // A different priority for the running package interrupts it when it
                            // has a listener; the new task stays staged and is flushed together
                            // with the runner's requeued copy, and since flushTask keeps one task
                            // per package the later-merged new task replaces that copy.
                            if (mCurrentTask.mListener != null) {
                                Debug.logT(tag, "prepareApp=========>current task interrupt");

                                mCurrentTask.mListener.interrupt();
                            }
                        }
                        Debug.logT(tag, "=====================prepareApp========================");

                        return;
                    }
                    // Different package with an equal or lower priority value: the current task is
                    // interrupted and requeued at index 0 of the staging list, ahead of the new
                    // task. Example: current priority 1, new priority 0; the flush inserts the
                    // copy, then the new task before it, so the queue becomes [new 0, copy 1] and
                    // the new task runs next. Equal values give the same order.
                    if (task.mPriority <= mCurrentTask.mPriority) {
                        Debug.logT(tag, "prepareApp=========>current task is interrupting");

                        if (mCurrentTask.mPriority == 2) {
                            MNativeEngine.interruptApkSegmentPreDownload();
                        } else {
                            mCurrentTask.mListener.interrupt();
                        }
                    } else {
                        // A higher value than the running task: the task is merged into the queue
                        // now and waits behind the current one.
                        flushTask();
                    }
                }
            }

            Debug.logT(tag, "=====================prepareApp========================");
        } else {
            Debug.logT(tag, "prepareApp=========>check null");
            Debug.logT(tag, "=====================prepareApp========================");

        }
    }

    /**
     * One request to prepare a package. Non-preload tasks share the package's Progress.Listener
     * from getProgress; preload tasks (priority 2) get none. mIsCallback decides whether the
     * constructor attaches mHandler to that listener.
     */
    public class AppTask {
        public AppInfo mAppInfo;
        public IProgressHandler mHandler;
        public Progress.Listener mListener;
        public boolean mIsUnique;
        public int mPriority;
        public boolean mIsCallback;
        public boolean mCompleted = false;
        // Requests for the same package whose handlers joined this task's listener while it ran.
        public ArrayList<AppTask> mJoinedTasks = new ArrayList<>();

        public AppTask(AppInfo appInfo, IProgressHandler complete, int priority, boolean isUnique) {
            this(appInfo, complete, priority, isUnique, true);
        }

        public AppTask(AppInfo appInfo, IProgressHandler complete, int priority, boolean isUnique, boolean isCallback) {
            mAppInfo = appInfo;
            mHandler = complete;
            mIsUnique = isUnique;
            mPriority = priority;
            mIsCallback = isCallback;
            // Priority 2 takes the preload path and gets no listener, so mListener stays null for
            // it and the service checks the priority before touching the listener.
            if (priority != 2) {
                mListener = getProgress(appInfo.packageName);

                // A null listener means the package is already installed, so the handler is told
                // of success at once; if complete is null the resulting exception is caught and
                // printed, and the task is still marked completed.
                if (mListener == null) {
                    try {
                        complete.onComplete(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    mCompleted = true;
                } else if (complete != null && mIsCallback) {
                    if (isUnique) mListener.addUniqueHandler(complete);
                    else mListener.addHandler(complete);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof AppTask) {
                return mAppInfo.packageName.equals(((AppTask) o).mAppInfo.packageName);
            }
            return super.equals(o);
        }
    }

    /**
     * Runner loop executed on the single-thread executor. It takes tasks from the head of the
     * queue until the queue is empty or a stop condition breaks out, and its finally block clears
     * mCurrentTask on every exit.
     */
    public class PrepareAppTask implements Runnable {

        /**
         * Pops the next task into mCurrentTask under the lock and reports whether the queue was
         * empty, so each iteration starts on a new task and stop calls see it as soon as it is
         * chosen.
         */
        private boolean isCurrentTaskNull() {
            synchronized (prepareAppLock) {
                mCurrentTask = getTask();
                return mCurrentTask == null;
            }
        }

        /**
         * Forwards the result to the listener, records the performance action as ended or failed,
         * and on failure reports INTERRUPTED or UNKNOWN_ERROR as failure info. Returns true only
         * when the result is code 0.
         */
        private boolean checkResult(Result result) {
            mCurrentTask.mListener.onResult(result);
            boolean ret = result.is(0);
            if (ret) {
                AppPerformanceService.get().actionEnd("InstallPerformance|INSTALL");
            } else {
                AppPerformanceService.get().actionFailed("InstallPerformance|INSTALL", new Throwable(result.description()));
                if (result.is(Result.INTERRUPTED)) {
                    mCurrentTask.mListener.onFailedInfo(InfoTag.Error.INTERRUPTED);
                } else {
                    mCurrentTask.mListener.onFailedInfo(InfoTag.Error.UNKNOWN_ERROR);
                }
            }
            return ret;
        }

        @Override
        public void run() {
            try {
                while (!isCurrentTaskNull()) {
                    // Foreground plugin with background work disabled: the popped task is rebuilt,
                    // keeps its joined requests, is put back into the queue, and the runner exits.
                    // Rebuilding goes through the constructor, so the copy gets its listener from
                    // getProgress again.
                    if (ActivityService.get().isAnyPluginForeground() && !mBackgroundEnable) {
                        AppTask task = new AppTask(mCurrentTask.mAppInfo, mCurrentTask.mHandler, mCurrentTask.mPriority, mCurrentTask.mIsUnique, mCurrentTask.mIsCallback);
                        task.mJoinedTasks = mCurrentTask.mJoinedTasks;
                        addTask(task);
                        flushTask();
                        Debug.logT(TAG, "Download not enable background break task: " + mCurrentTask.mAppInfo.getAppName()
                                + " ; priority: " + mCurrentTask.mPriority);
                        break;
                    }

                    Debug.logT(TAG, "Download start task: " + mCurrentTask.mAppInfo.getAppName()
                            + " ; priority: " + mCurrentTask.mPriority);

                    Result finalResult = null;
                    //do preload streaming apk
                    if (mCurrentTask.mPriority == 2) {
                        String packageName = mCurrentTask.mAppInfo.packageName;
                        if (isAppInstalled(packageName)) {
                            String outDir = VEnvironment.getDataAppPackageDirectory(packageName).getAbsolutePath();
                            int apkLength = (int) new File(outDir, "base.apk").length();
                            String localHash = FileOp.readString(new File(outDir, "apk.hash.inf"));
                            if (localHash != null) {
                                // The hash-specific URL is tried first and dropped when
                                // Http.isUrlExist returns false; the fallback is the package's
                                // generic CDN streaming path.
                                String baseApkUrl = CdnVersionObjects.get().getBaseApkUrl(packageName, localHash);
                                if (!Http.isUrlExist(baseApkUrl)) {
                                    baseApkUrl = null;
                                }
                                if (baseApkUrl == null) {
                                    baseApkUrl = MetaCore.get().getCdnUrl(Constant.Server.STREAMING_APK_DIR() + "/" + packageName, "base.apk");
                                }
                                // The hash check also applies to the fallback URL, so a URL that
                                // does not contain the local hash skips the preload.
                                if (baseApkUrl != null && baseApkUrl.contains(localHash)) {
                                    MNativeEngine.initApkReadHook(PluginEngineType.getType(packageName),
                                            apkLength, packageName, packageName, outDir, baseApkUrl);

                                    MNativeEngine.initReadCollector(false);

                                    MNativeEngine.disableSegmentHandler();
                                    MNativeEngine.initApkSegmentPreDownload(outDir + "/apkStreaming.ini",
                                            outDir + "/excludeSegments.ini", outDir + "/streaming.sequence.bytes");

                                    // A false return means the preload was interrupted. The task
                                    // is requeued at the head of the queue unless stopPrepareApp
                                    // stopped it, and the runner stops only if stopAllPrepare was
                                    // called.
                                    if (!MNativeEngine.startApkSegmentPreDownload()) {
                                        Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName()
                                                + " ; priority: " + mCurrentTask.mPriority);

                                        if (!isRemoveTask()) {
                                            addInterruptTask(new AppTask(mCurrentTask.mAppInfo
                                                    , mCurrentTask.mHandler, mCurrentTask.mPriority, mCurrentTask.mIsUnique, mCurrentTask.mIsCallback));
                                        }
                                        setRemoveTask(false);
                                        flushTask();
                                        if (isStopAllTask()) {
                                            setStopAllTask(false);
                                            break;
                                        }
                                    }
                                    Debug.logT(TAG, "Download finish task: " + mCurrentTask.mAppInfo.getAppName()
                                            + " ; priority: " + mCurrentTask.mPriority);
                                }
                            }
                        }
                        // preload tasks skip the result handling below
                        continue;
                    } else {
                        // Result that preApp fills in; if preApp throws, the exception is recorded
                        // on this object and it is used instead.
                        finalResult = new Result(TAG);

                        Result preAppResult = null;
                        try {
                            AppPerformanceService.get().actionBegin("InstallPerformance|INSTALL");
                            // At most four attempts, since preApp decrements the count before each
                            // one, plus one more for each attempt that took over a minute.
                            preAppResult = preApp(mCurrentTask.mAppInfo, mCurrentTask.mListener, finalResult, 4);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Debug.logT(TAG, "Download task: " + mCurrentTask.mAppInfo.getAppName()
                                    + " ; finalResult exception: " + e.toString());
                            finalResult.add(Result.EXCEPTION, e, "exception");
                        }
                        // A null result from preApp is replaced by a SOMETHING_WRONG entry on the
                        // local result.
                        if (preAppResult == null) {
                            finalResult.add(Result.SOMETHING_WRONG, "get preApp result is null");
                        } else {
                            finalResult = preAppResult;
                        }

                        try {
                            // onComplete gets checkResult's verdict; if either call throws,
                            // completion is still reported, as failure.
                            mCurrentTask.mListener.onComplete(checkResult(finalResult));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            try {
                                mCurrentTask.mListener.onComplete(false);
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                            }
                        }

                        // Each extra failure notice has its own try, so one failing callback does
                        // not skip the next.
                        try {
                            if (finalResult.is(Result.BROKEN_APK_FILE)) {
                                Debug.warningT(TAG, "broken apk");
                                mCurrentTask.mListener.onFailedInfo(InfoTag.Error.BROKEN_APK_FILE);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        try {
                            if (finalResult.is(Result.CONNECTION_EXCEPTION)) {
                                Debug.warningT(TAG, "connect error");
                                mCurrentTask.mListener.onFailedInfo(InfoTag.Error.CONNECT_FAILED);
                                // Connection failures are also broadcast as ON_NET_ERROR with no
                                // payload.
                                XEventBroadcaster.broadcast("ON_NET_ERROR", null);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                    try {
                        // The listener entry is removed whatever the outcome, so a later request
                        // for the package gets a new listener.
                        synchronized (progressListeners) {
                            progressListeners.remove(mCurrentTask.mAppInfo.packageName);
                        }
                        // Only interrupted results lead to requeueing; other failures end here
                        // once the callbacks above have run.
                        if (finalResult.is(Result.INTERRUPTED)) {
                            Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName()
                                    + " ; priority: " + mCurrentTask.mPriority);

                            // A task removed through stopPrepareApp or removePrepareApp is not
                            // requeued. The remove flag is then cleared for the next task. The
                            // requests that joined it are requeued with it, so their handlers go
                            // on the fresh listener too.
                            if (!isRemoveTask()) {
                                // The copy is built after the listener entry was removed above, so
                                // getProgress gives it a new listener, and the joined copies built
                                // next share that one.
                                AppTask task = new AppTask(mCurrentTask.mAppInfo
                                        , mCurrentTask.mHandler, mCurrentTask.mPriority, mCurrentTask.mIsUnique, mCurrentTask.mIsCallback);
                                ArrayList<AppTask> joinedTasks;
                                // The joined list is copied under the lock because prepareApp
                                // appends to it under prepareAppLock while this runner works.
                                synchronized (prepareAppLock) {
                                    joinedTasks = new ArrayList<>(mCurrentTask.mJoinedTasks);
                                }
                                for (AppTask joined : joinedTasks) {
                                    // Joined requests are rebuilt with the running task's
                                    // mIsCallback, so after pretendToStopPrepareApp none of their
                                    // handlers is attached again either.
                                    task.mJoinedTasks.add(new AppTask(joined.mAppInfo, joined.mHandler,
                                            joined.mPriority, joined.mIsUnique, mCurrentTask.mIsCallback));
                                }
                                addInterruptTask(task);
                            }
                            // Cleared whether or not a copy was queued, so the flag affects only
                            // this one interruption.
                            setRemoveTask(false);
                            flushTask();
                            // stopAllPrepare ends the runner here, after the requeue, so
                            // resumeAllPrepare can pick the task up again.
                            if (isStopAllTask()) {
                                setStopAllTask(false);
                                Debug.logT(TAG, "Download finish task: " + mCurrentTask.mAppInfo.getAppName()
                                        + " ; priority: " + mCurrentTask.mPriority);
                                break;
                            }
                            if (isStopToWaitAppStart()) {
                                setStopToWaitAppStart(false);

                                Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName()
                                        + " ; wait app start");

                                // Polls once a second for up to ten seconds until a plugin is in
                                // the foreground, then goes on to the next task; a plugin
                                // appearing after 3 seconds ends the wait with interval 3.
                                int interval = 0;
                                while (!ActivityService.get().isAnyPluginForeground() && interval < 10) {
                                    SystemClock.sleep(1000);
                                    ++interval;
                                }

                                Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName()
                                        + " ; app started in " + interval + " seconds and contine");
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Debug.logT(TAG, "Download task: " + mCurrentTask.mAppInfo.getAppName()
                                + " ; interrupt exception: " + e.toString());
                    }

                    Debug.logT(TAG, "Download finish task: " + mCurrentTask.mAppInfo.getAppName()
                            + " ; priority: " + mCurrentTask.mPriority);
                }
            } finally {
                // Cleared on every exit path unless a newer runner has replaced this one, so
                // prepareApp and resumeAllPrepare can start a new runner.
                synchronized (prepareAppLock) {
                    if (mRunningTask == this) mRunningTask = null;
                    mCurrentTask = null;
                }
            }
        }
    }

    /**
     * Most recent install object started by preAppImpl; prepareApp only logs its progress info.
     */
    private Install lastInstall = null;

    /**
     * Runs preAppImpl with retries. retry is decremented on entry, so a call with 4 allows four
     * attempts, and a count below zero ends with SOMETHING_WRONG. The previous attempt's result
     * decides whether to go on: BROKEN_APK_FILE and INTERRUPTED return it unchanged, while
     * CONNECTION_EXCEPTION reports CONNECT_FAILED and retries.
     */
    private Result preApp(final AppInfo info, final Progress.Listener listener, Result result, int retry) {
        long start = System.currentTimeMillis();
        if (result == null) {
            result = new Result(TAG);
        }
        --retry;
        if (retry < 0) {
            return result.add(Result.SOMETHING_WRONG, "retry so much and finally failed!");
        }
        if (result.is(Result.CONNECTION_EXCEPTION)) {
            listener.onFailedInfo(InfoTag.Error.CONNECT_FAILED);
        }
        if (result.is(Result.BROKEN_APK_FILE)) {
            return result;
        }
        if (result.is(Result.INTERRUPTED)) {//被中断就直接返回，不需要再重试了
            return result;
        }

        Result finalResult = result;
        try {
            // The same Result object is reset after the checks above and reused for the attempt,
            // so it carries only this attempt's entries.
            result.reset();
            listener.lockComplete(true);
            finalResult = preAppImpl(info, listener, result);
            listener.lockComplete(false);
            if (finalResult == null) {
                result.add(Result.SOMETHING_WRONG, "preAppImpl finally get result null");
                finalResult = result;
            }
            // Interruption, by result or by the listener's own flag, is turned into an
            // InterruptedException so the catch below records INTERRUPTED and returns without
            // retrying.
            if (finalResult.is(Result.INTERRUPTED) || listener.isInterrupt()) {
                throw new InterruptedException(TAG);
            }
            // Success: reports the install through Service.snitchInstall and the listener, then
            // returns without further attempts.
            if (finalResult.is(0)) {
                Service.snitchInstall(info.packageName);
                listener.onResult(finalResult);
                Debug.logT("Result", finalResult.description());
                return finalResult;
            }
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - start;
            //耗时超过60秒则多重试一次
            if (diff > 60 * 1000) {
                ++retry;
            }
            // Any other failure recurses with that result, whose codes are checked at the top of
            // the next call.
            return preApp(info, listener, finalResult, retry);
        } catch (Throwable t) {
            t.printStackTrace();
            if (finalResult == null) {
                finalResult = new Result(TAG);
            }
            try {
                // Other throwables are recorded as EXCEPTION and retried under the same one-minute
                // rule; an InterruptedException records INTERRUPTED and falls through to return
                // the result.
                if (!(t instanceof InterruptedException)) {
                    listener.onResult(finalResult.add(Result.EXCEPTION, "preApp error:", t));
                    long now = System.currentTimeMillis();
                    if (now - start > 60 * 1000) {
                        ++retry;
                    }
                    return preApp(info, listener, finalResult, retry);
                } else {
                    listener.onResult(finalResult.add(Result.INTERRUPTED, "interrupt"));
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
        return finalResult;
    }

    /**
     * Installs from the first available source: nothing is done if PackageCacheManager already
     * holds the package, then a cached local apk unless forceSkipLocalInstall is set, then a full
     * download from apkUrl, otherwise SOMETHING_WRONG. An exception from an install's start
     * cancels that install and is rethrown for preApp to handle.
     */
    private Result preAppImpl(AppInfo info, final Progress.Listener listener, Result result) throws Throwable {
        String pkg = info.packageName;
        // A package already held by PackageCacheManager returns the incoming result unchanged.
        if (PackageCacheManager.get(pkg) != null) {
            return result;
        }

        ApkCacheManagerService service = ApkCacheManagerService.get();

        if (!info.forceSkipLocalInstall) {
            // 1. install from local apk
            String localApk = service.getApkPath(pkg);
            if (localApk != null) {
                Debug.logT(TAG, "preAppImpl FROM LOCAL");
                LocalInstallTask install = new LocalInstallTask(pkg, listener, result);
                // Kept so prepareApp can log its progress info.
                lastInstall = install;
                Result localRet;
                try {
                    localRet = install.start(localApk);
                } catch (Throwable e) {
                    install.installCancel();
                    throw e;
                }
                // !localRet.not(0) is the success test; a successful start still counts as
                // BROKEN_APK_FILE when installDone is false, which preApp returns without
                // retrying, and a failed or null start cancels the install.
                if (localRet != null && !localRet.not(0)) {
                    if (install.installDone()) {
                        install.deleteCache();
                    } else {
                        localRet.add(Result.BROKEN_APK_FILE, "install failed");
                    }
                } else {
                    install.installCancel();
                }
                return localRet;
            }
        }

        // Reached only when no cached local apk was used; the same success, broken-file and cancel
        // handling as the local path applies.
        if (info.apkUrl != null) {//direct full apk
            Debug.logT(TAG, "preAppImpl FROM URL (force no apk streaming ? " + info.noApkStreaming + ")", info.apkUrl);

            Result fullRet;
            FullApkDownloadTask install = new FullApkDownloadTask(pkg, listener, result);
            lastInstall = install;
            try {
                fullRet = install.start(info.apkUrl);
            } catch (Throwable e) {
                install.installCancel();
                throw e;
            }
            if (fullRet != null && !fullRet.not(0)) {
                if (install.installDone()) {
                    install.deleteCache();
                } else {
                    fullRet.add(Result.BROKEN_APK_FILE, "install failed");
                }
            } else {
                install.installCancel();
            }
            return fullRet;
        }

        // Neither source is available: the failure is reported to the listener and returned, and
        // preApp retries it until its attempts run out.
        listener.onResult(result.add(Result.SOMETHING_WRONG, "no package found"));
        return result;
    }
}
