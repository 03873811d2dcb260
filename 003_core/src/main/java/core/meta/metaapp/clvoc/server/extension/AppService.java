/*
 * Queues, orders and runs app download-and-install requests on one background thread, and also
 * offers three direct install paths outside the queue. prepareApp stages each request in
 * mCacheList, and flushTask merges staged requests into the priority-ordered mTaskList. A
 * PrepareAppTask runner on the single-thread executor pops tasks and drives each through the
 * retrying preApp, reporting to a per-package Progress.Listener that all callers for that package
 * share. Stop, remove, background and priority changes all work by interrupting the current task's
 * listener; the runner then reads the mRemoveTask, mStopAllTask and mStopToWaitAppStart flags to
 * decide whether to requeue, exit or pause. Queue state and those flags are guarded by
 * prepareAppLock, the listener map by its own monitor, and installingCounter counts installs in
 * flight across the install paths.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.SystemClock;

import bridge.core.XEventBroadcaster;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.server.install.InstallImpl;
import core.meta.metaapp.clvoc.server.install.special.InstallLocalStreamingApk;
import core.meta.metaapp.clvoc.server.install.tasks.LocalInstallFromAssets;
import core.meta.metaapp.clvoc.server.install.tasks.LocalInstallTask;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.G.constant.InfoTag;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.IProgressHandler;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.TimeWatch;
import core.meta.metaapp.snitch.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import meta.core.helper.utils.Singleton;

public class AppService extends IAppService.Stub {
    /**
     * Instance handed out by get() and built by create(); every caller of get() shares the queues,
     * flags and executor below.
     */
    protected static final Singleton<AppService> sService = new Singleton<AppService>() {
        @Override
        protected AppService create() {
            return new AppService();
        }
    };
    private static final String TAG = "AppService";
    /**
     * One AppInfo object shared by every StreamingPreDownloadTask.
     */
    private static StreamingPreDownloadAppInfo streamingFakeInfo = new StreamingPreDownloadAppInfo();

    public static final AppService get() {
        return sService.get();
    }

    /**
     * Maps a package name to its listener; getProgress gives the same listener to each request for
     * a package until it is interrupted, the package is installed, or the runner finishes the task
     * and removes the entry.
     */
    private final Map<String, Progress.Listener> progressListeners = new HashMap<>();
    /**
     * A single thread, so runners submitted here run one after another and never two at once.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Queue the runner pops from the front, kept sorted by ascending mPriority so that a smaller
     * number runs sooner.
     */
    private final LinkedList<AppTask> mTaskList = new LinkedList<>();
    /**
     * Staging list that new and requeued requests enter first; only flushTask moves its entries
     * into mTaskList, emptying it.
     */
    private final ArrayList<AppTask> mCacheList = new ArrayList<>();
    /**
     * Runner submitted to the executor, or null; prepareApp and resumeAllPrepare start a new
     * runner when it is null.
     */
    private PrepareAppTask mRunningTask;
    /**
     * Task the runner is working on, taken from mTaskList in isCurrentTaskNull and cleared when
     * the runner exits.
     */
    private AppTask mCurrentTask;
    /**
     * Set by stopAllPrepare; once the interrupted task has been requeued, the runner clears it and
     * leaves its loop.
     */
    private boolean mStopAllTask = false;
    /**
     * While false, downloading pauses whenever any plugin is in the foreground; both prepareApp
     * and the runner check it.
     */
    private boolean mBackgroundEnable = false;
    /**
     * Set when background downloading is enabled during a task; after the interrupt, the runner
     * waits for a plugin to reach the foreground before it continues.
     */
    private boolean mStopToWaitAppStart = false;
    /**
     * Set just before an interrupt meant to drop the task; the runner then skips the requeue and
     * clears the flag.
     */
    private boolean mRemoveTask = false;
    private final Object prepareAppLock = new Object();
    private final Object installSilenceLock = new Object();
    /**
     * Installs in progress across the silent, assets, streaming and queued paths; isInstalling
     * reports whether it is above zero.
     */
    private AtomicInteger installingCounter = new AtomicInteger();

    private void addTask(final AppTask task) {
        synchronized (prepareAppLock) {
            mCacheList.add(task);
        }
    }

    /**
     * Putting the task at the head makes flushTask place it before requests staged earlier; the
     * runner uses this to requeue interrupted tasks.
     */
    private void addInterruptTask(final AppTask task) {
        synchronized (prepareAppLock) {
            mCacheList.add(0, task);
        }
    }

    /**
     * Moves each staged task into mTaskList: an entry for the same package is dropped first, then
     * the task goes before the first entry whose priority number is equal or larger, or at the
     * end. Example: queue priorities [0, 1, 3] plus a staged priority 1 gives [0, new 1, old 1,
     * 3], so among equal priorities the most recently flushed runs first.
     */
    private void flushTask() {
        synchronized (prepareAppLock) {
            for (int i = 0; i < mCacheList.size(); i++) {
                boolean isAdded = false;
                AppTask task = mCacheList.get(i);
                for (AppTask mTask : mTaskList) {
                    // mTaskList only grows here, so dropping the one matching entry keeps at most
                    // one queued task per package; the break also ends the for-each right after
                    // the removal.
                    if (mTask.mAppInfo.packageName.equals(task.mAppInfo.packageName)) {
                        mTaskList.remove(mTask);
                        break;
                    }
                }
                if (mTaskList.size() > 0) {
                    for (int j = 0; j < mTaskList.size(); j++) {
                        if (task.mPriority <= mTaskList.get(j).mPriority) {
                            mTaskList.add(j, task);
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        mTaskList.add(task);
                    }
                } else {
                    mTaskList.add(task);
                }
            }
            mCacheList.clear();
        }
    }

    /**
     * Returns the head of mTaskList, which is the smallest priority number, or null when the list
     * is empty. Staged tasks in mCacheList are not read here, so they wait for a flushTask.
     */
    private AppTask getTask() {
        synchronized (prepareAppLock) {
            Debug.logT(TAG, "=====================Task List========================");
            Debug.logT(TAG, "Current Task List Size: " + mTaskList.size());
            for (int i = 0; i < mTaskList.size(); i++) {
                Debug.logT(TAG, "Current Task List[" + i + "]: " + mTaskList.get(i).mAppInfo.getAppName() + " ; priority: " + mTaskList.get(i).mPriority);
            }
            Debug.logT(TAG, "=====================Task List========================");
            if (mTaskList.size() > 0) {
                return mTaskList.removeFirst();
            } else {
                return null;
            }
        }
    }

    private void setStopAllTask(boolean isStopAllTask) {
        synchronized (prepareAppLock) {
            mStopAllTask = isStopAllTask;
        }
    }

    private boolean isStopAllTask() {
        synchronized (prepareAppLock) {
            return mStopAllTask;
        }
    }

    private void setStopToWaitAppStart(boolean isWait) {
        synchronized (prepareAppLock) {
            mStopToWaitAppStart = isWait;
        }
    }

    private boolean isStopToWaitAppStart() {
        synchronized (prepareAppLock) {
            return mStopToWaitAppStart;
        }
    }

    private void setRemoveTask(boolean isRemoveTask) {
        synchronized (prepareAppLock) {
            mRemoveTask = isRemoveTask;
        }
    }

    private boolean isRemoveTask() {
        synchronized (prepareAppLock) {
            return mRemoveTask;
        }
    }

    public void removeProgressListener(String packageName) {
        synchronized (progressListeners) {
            progressListeners.remove(packageName);
        }
    }

    private boolean isAppInstalled(String packageName) {
        return MAppManagerService.get().isAppInstalled(packageName);
    }

    private Progress.Listener getProgress(String packageName) {
        synchronized (progressListeners) {
            // An installed package needs no listener; null tells the AppTask constructor to
            // complete the request at once.
            if (isAppInstalled(packageName)) {
                progressListeners.remove(packageName);
                return null;
            }
            if (progressListeners.containsKey(packageName)) {
                Progress.Listener progress = progressListeners.get(packageName);
                if (progress.isInterrupt()) {
                    // 数据不能被重用
                    progressListeners.remove(packageName);
                } else {
                    return progress;
                }
            }
            // No usable listener exists, so a new one is created and registered for later requests
            // for the package.
            Progress.Listener progress = new Progress.Listener();
            progressListeners.put(packageName, progress);
            return progress;
        }
    }

    /**
     * Adds the task's package name, skipping a null task, a null AppInfo, and a null or blank
     * name.
     */
    private void addAppTaskToSet(AppTask task, Set<String> set) {
        if (task == null) {
            return;
        } else if (task.mAppInfo == null) {
            return;
        } else if (task.mAppInfo.packageName == null) {
            return;
        } else if (task.mAppInfo.packageName.trim().length() == 0) {
            return;
        }
        set.add(task.mAppInfo.packageName);
    }

    public Set<String> getAllPackageNamesInTask() {
        Set<String> set = new HashSet<>();

        // All three sources are read under one hold of prepareAppLock, so the set reflects queued,
        // staged and running tasks at a single moment.
        synchronized (prepareAppLock) {
            for (AppTask task : mTaskList) {
                addAppTaskToSet(task, set);
            }

            for (AppTask task : mCacheList) {
                addAppTaskToSet(task, set);
            }

            addAppTaskToSet(mCurrentTask, set);
        }

        return set;
    }


    /**
     * 判断当前的任务队列是否有这个App的任务
     */
    private boolean isInTaskList(String packageName) {
        // Looks at queued and staged tasks only; the task that is running sits in neither list.
        synchronized (prepareAppLock) {
            for (AppTask task : mTaskList) {
                if (task.mAppInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
            for (AppTask task : mCacheList) {
                if (task.mAppInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除任务
     */
    private void removeTask(String packageName) {
        // Removes at most one matching entry from each list; each break also ends its for-each
        // right after the removal.
        synchronized (prepareAppLock) {
            for (AppTask task : mTaskList) {
                if (task.mAppInfo.packageName.equals(packageName)) {
                    mTaskList.remove(task);
                    break;
                }
            }
            for (AppTask task : mCacheList) {
                if (task.mAppInfo.packageName.equals(packageName)) {
                    mCacheList.remove(task);
                    break;
                }
            }
        }
    }

    public void addFakeTaskForStreamingPreDownload() {
        // Only the cache is checked, so once a fake task has been flushed into mTaskList a later
        // call can stage another. Its priority 2 makes the runner pass over it without installing.
        synchronized (prepareAppLock) {
            for (AppTask task : mCacheList) {
                if (task instanceof StreamingPreDownloadTask) {
                    return;
                }
            }
        }
        addTask(new StreamingPreDownloadTask());
    }

    @Override
    public AppInfo getAppInfoStatus(AppInfo appInfo) {
        return getAppInfoStatus0(appInfo);
    }

    /**
     * Marks the app as remote with both sizes unknown (-1) without looking anything up; the OR
     * keeps any status bits already set.
     */
    private AppInfo getAppInfoStatus0(AppInfo appInfo) {
        try {
            appInfo.apkSize = -1;
            appInfo.needToDownloadSize = -1;
            appInfo.status |= Constant.AppStatus.REMOTE;
        } catch (Throwable err) {
            Debug.errorT(TAG, err);
        }
        return appInfo;
    }

    @Override
    public void setPrepareAppBackEnable(boolean enable) {
        // Enabling while a task runs interrupts it with mStopToWaitAppStart set, so the runner
        // requeues the task and waits up to ten seconds for a plugin to reach the foreground.
        // Disabling stops all preparation through stopAllPrepare.
        synchronized (prepareAppLock) {
            mBackgroundEnable = enable;
            if (mBackgroundEnable) {
                if ((mRunningTask != null) && (mCurrentTask != null)) {
                    setStopToWaitAppStart(true);
                    mCurrentTask.mListener.interrupt();
                }
            } else {
                stopAllPrepare();
            }
        }
    }

    /**
     * 静默安装，直接发起安装，等待结果返回
     */
    @Override
    public void installSilence(String packageName, String localPath) {
        // Runs on the caller's thread. installSilenceLock lets one silent install proceed at a
        // time, and the counter rises before the lock is taken, so isInstalling is already true
        // while calls wait. An installed package is skipped, and the outcome is only logged; the
        // caller gets no result.
        boolean reqSucc;
        try {
            installingCounter.incrementAndGet();
            synchronized (installSilenceLock) {
                if (!isAppInstalled(packageName)) {
                    Progress.Listener listener = new Progress.Listener();
                    Result result = new Result("AppService");
                    LocalInstallTask localInstallTask = new LocalInstallTask(packageName, localPath, listener, result, -1);
                    // A request that fails to start and an install that does not finish are both
                    // logged as a failure.
                    reqSucc = Result.isSuccess(localInstallTask.start());
                    if (!reqSucc || !localInstallTask.installDone()) {
                        Debug.logT(TAG, "install", packageName, packageName, "failed");
                        return;
                    } else {
                        Debug.logT(TAG, "install", packageName, packageName, "succeeded");
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            return;
        } finally {
            installingCounter.decrementAndGet();
        }
    }

    @Deprecated
    public void prepareApp(final AppInfo appInfo, final IProgressHandler handler, final boolean isUnique) {
        // Forwards with priority 0 to the four-argument prepareApp.
        prepareApp(appInfo, handler, 0, isUnique);
    }

    @Override
    public void stopPrepareApp(AppInfo appInfo) {
        synchronized (prepareAppLock) {
            // Only the running task is stopped here, and queued entries for the package stay in
            // place. The remove flag makes the runner drop the task instead of requeuing it.
            if (((mRunningTask != null) && (mCurrentTask != null)) && mCurrentTask.mAppInfo.packageName.equals(appInfo.packageName)) {
                if (mCurrentTask.mListener != null) {
                    setRemoveTask(true);
                    mCurrentTask.mIsCallback = false;
                    mCurrentTask.mListener.interrupt();
                }
            }
        }
    }

    @Override
    public void pretendToStopPrepareApp(AppInfo appInfo) {
        synchronized (prepareAppLock) {
            // Unlike stopPrepareApp, mRemoveTask stays unset, so the runner puts the task back in
            // the queue. Queued entries for the package are left alone.
            if (((mRunningTask != null) && (mCurrentTask != null)) && mCurrentTask.mAppInfo.packageName.equals(appInfo.packageName)) {
                if (mCurrentTask.mListener != null) {
                    mCurrentTask.mIsCallback = false;
                    mCurrentTask.mListener.interrupt();
                }
            }
        }
    }

    @Override
    public void removePrepareApp(AppInfo appInfo) {
        synchronized (prepareAppLock) {
            if (((mRunningTask != null) && (mCurrentTask != null)) && mCurrentTask.mAppInfo.packageName.equals(appInfo.packageName)) {
                // A running task of priority 2 is not interrupted.
                if ((mCurrentTask.mPriority != 2) && (mCurrentTask.mListener != null)) {
                    setRemoveTask(true);
                    mCurrentTask.mListener.interrupt();
                }
            }

            // Queued or staged entries are dropped together with the package's listener. If only
            // the running task matched, its listener stays in the map until the runner removes it.
            if (isInTaskList(appInfo.packageName)) {
                removeProgressListener(appInfo.packageName);
                removeTask(appInfo.packageName);
            }
        }
    }

    @Override
    public void stopAllPrepare() {
        synchronized (prepareAppLock) {
            // Nothing happens without a runner. Otherwise the running task is interrupted; the
            // runner requeues it, clears mStopAllTask and exits, and the queue waits for
            // resumeAllPrepare or the next prepareApp.
            if (mRunningTask != null) {
                setStopAllTask(true);
                if (mCurrentTask != null) {
                    mCurrentTask.mListener.interrupt();
                }
            }
        }

    }

    @Override
    public void resumeAllPrepare() {
        // Starts a runner only when none exists and work is queued or staged; flushing first lets
        // getTask see the staged requests.
        if ((mRunningTask == null) && ((mTaskList.size() > 0) || (mCacheList.size() > 0))) {
            flushTask();
            mRunningTask = new PrepareAppTask();
            mExecutorService.execute(mRunningTask);
        }
    }

    @Override
    public boolean isInstalling() {
        // True while any silent, assets, streaming or queued install is in progress.
        return installingCounter.get() > 0;
    }

    @Override
    public void prepareAppFromAssets(final String packageName, final String assetsPath, final boolean fastMode, final IProgressHandler handler) {
        // Runs on Async rather than the queue executor, so it neither waits for nor blocks queued
        // tasks. Its listener belongs to this call alone and never enters progressListeners.
        Async.execute(() -> {
            try {
                installingCounter.incrementAndGet();
                Progress.Listener progress = new Progress.Listener();
                progress.addHandler(handler);
                LocalInstallFromAssets localInstallFromAssets = new LocalInstallFromAssets(packageName, assetsPath, fastMode, progress);
                boolean reqSucc = Result.isSuccess(localInstallFromAssets.start());
                if (!reqSucc || !localInstallFromAssets.installDone()) {
                    progress.onComplete(false);
                    return;
                } else {
                    // The cache is deleted only after a successful install.
                    localInstallFromAssets.deleteCache();
                    progress.onComplete(true);
                    return;
                }
            } finally {
                installingCounter.decrementAndGet();
            }
        });
    }

    @Override
    public boolean installStreamingAppLocal(String packageName, String metaApkPath, String baseApkUrl) {
        try {
            installingCounter.incrementAndGet();
            // Synchronous; the package counts as installing for the whole call.
            return InstallLocalStreamingApk.start(packageName, metaApkPath, baseApkUrl);
        } finally {
            installingCounter.decrementAndGet();
        }
    }


    /**
     * 下载安装App
     */
    @Override
    public void prepareApp(final AppInfo appInfo, final IProgressHandler handler, final int priority, final boolean isUnique) {
        // Request handling runs on Async, while the download itself happens on the runner thread.
        Async.execute(() -> {
            String tagTemp = "";
            if (appInfo != null) {
                tagTemp = " " + appInfo.getAppName();
            }
            final String tag = TAG + tagTemp;

            InstallImpl.INST.showLastInstall();

            Debug.logT(tag, "=====================prepareApp========================");
            if ((appInfo == null) || (appInfo.packageName == null)) {
                Debug.logT(tag, "prepareApp=========>check null");
                Debug.logT(tag, "=====================prepareApp========================");

                return;
            }

            Debug.logT(tag, "prepareApp=========>new task: " + appInfo.getAppName());

            // Building the task already looks up the package's listener and, for any priority but
            // 2, attaches the handler; for an installed package it completes the handler at once.
            final AppTask newTask = new AppTask(appInfo, handler, priority, isUnique);

            // The package is already installed, so nothing is queued.
            if (newTask.mCompleted) {
                Debug.logT(tag, "prepareApp=========>task already completed: " + appInfo.getAppName());

                Debug.logT(tag, "=====================prepareApp========================");

                return;
            }

            Debug.logT(tag, "prepareApp=========>add task: " + appInfo.getAppName());

            addTask(newTask);

            // With a plugin in the foreground and background downloads off, the request is queued
            // but no runner starts. It waits for resumeAllPrepare or a later prepareApp made when
            // no plugin is in the foreground.
            if (ActivityService.get().isAnyPluginForeground() && (!mBackgroundEnable)) {
                Debug.logT(tag, "prepareApp=========>not enable background download" + appInfo.getAppName());

                flushTask();

                Debug.logT(tag, "=====================prepareApp========================");

                return;
            }

            // No runner exists, so the staged request is flushed and a new runner is submitted to
            // the single-thread executor.
            if (mRunningTask == null) {
                Debug.logT(tag, "prepareApp=========>running task is null and start: " + appInfo.getAppName());

                flushTask();
                mRunningTask = new PrepareAppTask();
                mExecutorService.execute(mRunningTask);
            } else {
                Debug.logT(tag, "prepareApp=========>insert and continue running task: " + appInfo.getAppName());
                synchronized (prepareAppLock) {
                    // The runner may already have found the queue empty, so a new runner is queued
                    // behind it to pick up the flushed request.
                    if (mCurrentTask == null) {
                        Debug.logT(tag, "prepareApp=========>current task is null so flash task");
                        flushTask();
                        mRunningTask = new PrepareAppTask();
                        mExecutorService.execute(mRunningTask);

                        Debug.logT(tag, "=====================prepareApp========================");

                        return;

                    } else if (!mCurrentTask.mAppInfo.packageName.equals(newTask.mAppInfo.packageName)) {
                        // Example: the current task has priority 1 and the new one has 0, so the
                        // current task is interrupted. The runner stages it at the cache head and
                        // flushes, queuing it at 1 and the new task at 0 ahead of it, so the new
                        // request runs next. With equal priorities the later-flushed new task also
                        // goes first. A larger number is only flushed and waits its turn.
                        if (newTask.mPriority <= mCurrentTask.mPriority) {
                            Debug.logT(tag, "prepareApp=========>current task is interrupting");
                            mCurrentTask.mListener.interrupt();
                        } else {
                            flushTask();
                        }
                        Debug.logT(tag, "=====================prepareApp========================");

                        return;
                    } else {
                        Debug.logT(tag, "prepareApp=========>current task is inserting task");
                        // For the same package at the same priority, the handler joins the running
                        // listener and the queued duplicate is discarded. The duplicate is kept on
                        // the running task, so a requeue after an interrupt attaches its handler
                        // again.
                        if (mCurrentTask.mPriority == newTask.mPriority) {
                            if ((mCurrentTask.mListener != null) && (handler != null)) {
                                if (isUnique) {
                                    Debug.logT(tag, "prepareApp=========>addUniqueHandler");
                                    mCurrentTask.mListener.addUniqueHandler(handler);
                                } else {
                                    Debug.logT(tag, "prepareApp=========>addHandler");
                                    mCurrentTask.mListener.addHandler(handler);
                                }
                                Debug.logT(tag, "prepareApp=========>end adding handler");
                                mCurrentTask.mJoinedTasks.add(newTask);
                            }

                            Debug.logT(tag, "prepareApp=========>remove task");
                            // Drops the staged duplicate newTask from the cache so the package is
                            // not downloaded a second time.
                            removeTask(mCurrentTask.mAppInfo.packageName);
                            Debug.logT(tag, "prepareApp=========>end remove task");
                        } else {
                            // Same package at a different priority. After the interrupt, the
                            // runner stages the requeued current task at the cache head, and the
                            // flush then replaces that entry, matched by package, with the staged
                            // new task.
                            if (mCurrentTask.mListener != null) {
                                Debug.logT(tag, "prepareApp=========>current task interrupt");
                                mCurrentTask.mListener.interrupt();
                            }
                        }
                    }
                }
            }
            Debug.logT(tag, "=====================prepareApp========================");
        });
    }

    /**
     * Makes one install attempt through InstallImpl and recurses on failure. retry is decremented
     * on entry, and the call gives up once it drops below zero. The result passed in comes from
     * the previous attempt, so its codes are checked before reset: a connection failure is
     * reported to the listener, and a broken APK or an interruption stops retrying. Example: retry
     * 4 allows four attempts, and the fifth call fails.
     */
    private Result preApp(AppInfo appInfo, Progress.Listener progress, Result result, int retry) {
        final TimeWatch timeWatch = new TimeWatch();
        timeWatch.start();

        if (result == null) {
            result = new Result(TAG);
        }

        if ((--retry) < 0) {
            return result.add(Result.SOMETHING_WRONG, "retry so much and finally failed!");
        }

        if (result.is(Result.CONNECTION_EXCEPTION)) {
            progress.onFailedInfo(InfoTag.Error.CONNECT_FAILED);
        }

        if (result.is(Result.BROKEN_APK_FILE)) {
            return result;

        } else if (result.is(Result.INTERRUPTED)) {
            return result;
        }

        try {
            // Clears the previous attempt's codes now that they have been checked; srcResult keeps
            // the same object in case InstallImpl returns null.
            result.reset();
            Result srcResult = result;
            result = InstallImpl.INST.preApp(appInfo, progress, result);
            if (result == null) {
                result = srcResult;
                result.add(Result.SOMETHING_WRONG, "preAppImpl finally get result null");
            }

            // An interruption, whether set in the result or on the listener, goes through the
            // catch so it is recorded as INTERRUPTED and not retried.
            if (result.is(Result.INTERRUPTED) || progress.isInterrupt()) {
                throw new InterruptedException(TAG);
            }

            // A package cache that is not ready is returned at once, with no retry and no result
            // callback.
            if (result.is(Result.PACKAGE_CACHE_NOT_READY)) {
                return result;
            }

            boolean isSucc = result.is(0L);
            if (isSucc) {
                Service.snitchInstall(appInfo.packageName);
                // The listener gets the successful result here, and again from the runner's
                // checkResult.
                progress.onResult(result);
                Debug.logT("Result", result.description());
                return result;
            } else {
                // An attempt that failed after more than 60 seconds gives its count back, so slow
                // failures do not use up the four attempts.
                if (timeWatch.isTimeout(60000L)) {
                    ++retry;
                }
                return preApp(appInfo, progress, result, retry);
            }
        } catch (Throwable err) {
            ThrowableExtension.printStackTrace(err);

            try {
                // Any other exception is reported to the listener and retried like a failed
                // result, under the same 60-second rule.
                if (!(err instanceof InterruptedException)) {
                    progress.onResult(result.add(Result.EXCEPTION, "preApp error:", err));
                    if (timeWatch.isTimeout(60000L)) {
                        ++retry;
                    }
                    return preApp(appInfo, progress, result, retry);
                } else {
                    // The result marked INTERRUPTED reaches the runner, which decides from its
                    // flags whether to requeue.
                    progress.onResult(result.add(Result.INTERRUPTED, "interrupt"));
                }
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return result;
    }

    /**
     * One request: the app, the caller's handler, the priority and the listener shared for the
     * package. Tasks of priority 2 get no listener and are skipped by the runner.
     */
    public class AppTask {
        public AppInfo mAppInfo;
        public IProgressHandler mHandler;
        public Progress.Listener mListener;
        public boolean mIsUnique;
        public int mPriority;
        /**
         * Whether the constructor attaches mHandler to the package's listener.
         */
        public boolean mIsCallback;
        public boolean mCompleted = false;
        // Requests for the same package whose handlers joined this task's listener while it ran.
        public ArrayList<AppTask> mJoinedTasks = new ArrayList<>();

        protected AppTask() {
        }

        public AppTask(AppInfo appInfo, IProgressHandler handler, int priority, boolean isUnique) {
            this(appInfo, handler, priority, isUnique, true);
        }

        /**
         * For any priority but 2, this fetches the package's listener. A null listener means the
         * package is installed, so the handler is completed with true and mCompleted is set, which
         * keeps prepareApp from queuing the task.
         */
        public AppTask(AppInfo appInfo, IProgressHandler handler, int priority, boolean isUnique, boolean isCallback) {
            mAppInfo = appInfo;
            mHandler = handler;
            mIsUnique = isUnique;
            mPriority = priority;
            mIsCallback = isCallback;
            if (priority != 2) {
                mListener = getProgress(appInfo.packageName);
                if (mListener == null) {
                    try {
                        handler.onComplete(true);
                    } catch (Throwable err) {
                        ThrowableExtension.printStackTrace(err);
                    }
                    mCompleted = true;

                } else if ((handler != null) && mIsCallback) {
                    if (isUnique) {
                        mListener.addUniqueHandler(handler);
                    } else {
                        mListener.addHandler(handler);
                    }
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof AppTask) {
                // Two tasks are equal when their package names match, which is how List.remove
                // finds the entry in the queues.
                return this.mAppInfo.packageName.equals(((AppTask) obj).mAppInfo.packageName);
            }
            return super.equals(obj);
        }

    }

    public static class StreamingPreDownloadAppInfo extends AppInfo {
    }

    /**
     * Fake task used for streaming pre-download
     */
    class StreamingPreDownloadTask extends AppTask {

        StreamingPreDownloadTask() {
            super();
            initForFake();
        }

        /**
         * Priority 2 makes the runner take this task off the queue without work and keeps
         * removePrepareApp from interrupting it.
         */
        void initForFake() {
            mAppInfo = streamingFakeInfo;
            mListener = Progress.FAKE_LISTENER;
            mHandler = Progress.FAKE_HANDLER;
            mIsUnique = false;
            mPriority = 2;
            mListener.initForFake();
            mIsCallback = false;
            mCompleted = false;
        }
    }

    /**
     * Drains mTaskList on the executor thread until the queue is empty or it is told to pause or
     * stop, then clears mRunningTask.
     */
    public class PrepareAppTask implements Runnable {
        /**
         * 取出下一个任务作为当前任务，没有任务时返回true
         */
        private boolean isCurrentTaskNull() {
            synchronized (prepareAppLock) {
                // The pop and the assignment happen under one lock, so prepareApp never sees the
                // task in neither the queue nor mCurrentTask.
                mCurrentTask = getTask();
                if (mCurrentTask == null) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * Reports the result to the listener and the performance tracker and returns whether it
         * succeeded; failures also get an INTERRUPTED or UNKNOWN_ERROR failed info.
         */
        private boolean checkResult(Result result) {
            mCurrentTask.mListener.onResult(result);
            boolean isSucc = result.is(0L);
            if (isSucc) {
                AppPerformanceService.get().actionEnd("InstallPerformance|INSTALL");
            } else {
                AppPerformanceService.get().actionFailed("InstallPerformance|INSTALL", new Throwable(result.description()));
                if (result.is(Result.INTERRUPTED)) {
                    mCurrentTask.mListener.onFailedInfo(InfoTag.Error.INTERRUPTED);
                } else {
                    mCurrentTask.mListener.onFailedInfo(InfoTag.Error.UNKNOWN_ERROR);
                }
            }

            return isSucc;
        }

        @Override
        public void run() {
            boolean reqSuc;

            try {
                while (!isCurrentTaskNull()) {
                    // A plugin reached the foreground with background downloads off, so the task
                    // is rebuilt with its joined requests, staged and flushed, and the runner
                    // exits with the rest still queued. The old listener stays registered, so
                    // getProgress gives it back to the rebuilt task unless it was interrupted.
                    if (ActivityService.get().isAnyPluginForeground() && (!mBackgroundEnable)) {
                        AppTask task = new AppTask(mCurrentTask.mAppInfo, mCurrentTask.mHandler, mCurrentTask.mPriority, mCurrentTask.mIsUnique, mCurrentTask.mIsCallback);
                        task.mJoinedTasks = mCurrentTask.mJoinedTasks;
                        addTask(task);

                        flushTask();

                        Debug.logT(TAG, "Download not enable background break task: " + mCurrentTask.mAppInfo.getAppName() + " ; priority: " + mCurrentTask.mPriority);

                        break;
                    }

                    Debug.logT(TAG, "Download start task: " + mCurrentTask.mAppInfo.getAppName() + " ; priority: " + mCurrentTask.mPriority);

                    Result result;

                    // A priority 2 task, such as the streaming pre-download placeholder, leaves
                    // the queue without any work.
                    if (mCurrentTask.mPriority == 2) {
                        Debug.logT(TAG, "Download finish task:", mCurrentTask.mAppInfo.getAppName(),
                                "priority:", mCurrentTask.mPriority);
                        continue;

                    } else {
                        result = new Result(TAG);
                    }

                    final String packageName = mCurrentTask.mAppInfo.packageName;
                    Result finalResult = null;

                    try {
                        AppPerformanceService.get().actionBegin("InstallPerformance|INSTALL");
                        // Counts this queued install for isInstalling and gives preApp four
                        // attempts, as traced there.
                        installingCounter.incrementAndGet();
                        finalResult = preApp(mCurrentTask.mAppInfo, mCurrentTask.mListener, result, 4);
                    } catch (Throwable err) {
                        ThrowableExtension.printStackTrace(err);
                        finalResult = result.add(Result.EXCEPTION, err, "exception");
                        Debug.logT(TAG, "Download task:",
                                mCurrentTask.mAppInfo.getAppName(), "finalResult exception:", err);
                    } finally {
                        installingCounter.decrementAndGet();
                    }

                    if (finalResult == null) {
                        finalResult = result.add(Result.SOMETHING_WRONG, "get preApp result is null");
                    }

                    InstallImpl.INST.autoKibana(packageName, finalResult);

                    try {
                        reqSuc = checkResult(finalResult);
                        // onComplete is still called with false if reporting the result throws.
                        mCurrentTask.mListener.onComplete(reqSuc);
                    } catch (Throwable err) {
                        ThrowableExtension.printStackTrace(err);
                        try {
                            mCurrentTask.mListener.onComplete(false);
                        } catch (Throwable e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    try {
                        if (finalResult.is(Result.BROKEN_APK_FILE)) {
                            Debug.warningT(TAG, "broken apk");
                            mCurrentTask.mListener.onFailedInfo(InfoTag.Error.BROKEN_APK_FILE);
                        }
                    } catch (Throwable err) {
                        ThrowableExtension.printStackTrace(err);
                    }

                    try {
                        // A connection failure is also broadcast as a network error event.
                        if (finalResult.is(Result.CONNECTION_EXCEPTION)) {
                            Debug.warningT(TAG, "connect error");
                            mCurrentTask.mListener.onFailedInfo(InfoTag.Error.CONNECT_FAILED);
                            XEventBroadcaster.broadcast("ON_NET_ERROR", null);
                        }
                    } catch (Throwable err) {
                        ThrowableExtension.printStackTrace(err);
                    }

                    try {
                        // Removing the listener makes the next request for this package, including
                        // the requeue built below, start with a fresh one.
                        synchronized (progressListeners) {
                            progressListeners.remove(packageName);
                        }
                        if (finalResult.is(Result.INTERRUPTED)) {
                            Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName() + " ; priority: " + mCurrentTask.mPriority);

                            // Unless stop or remove asked to drop it, the interrupted task is
                            // requeued at the front of the cache. It is rebuilt with the same
                            // mIsCallback, together with the requests that joined it, so their
                            // handlers go on the fresh listener too. A task stopped through
                            // pretendToStopPrepareApp comes back without its handler or the joined
                            // handlers attached.
                            if (!isRemoveTask()) {
                                AppTask task = new AppTask(mCurrentTask.mAppInfo,
                                        mCurrentTask.mHandler, mCurrentTask.mPriority,
                                        mCurrentTask.mIsUnique, mCurrentTask.mIsCallback);
                                ArrayList<AppTask> joinedTasks;
                                synchronized (prepareAppLock) {
                                    // Copied under prepareAppLock because prepareApp appends to
                                    // this list while it holds that lock.
                                    joinedTasks = new ArrayList<>(mCurrentTask.mJoinedTasks);
                                }
                                for (AppTask joined : joinedTasks) {
                                    task.mJoinedTasks.add(new AppTask(joined.mAppInfo, joined.mHandler,
                                            joined.mPriority, joined.mIsUnique, mCurrentTask.mIsCallback));
                                }
                                addInterruptTask(task);
                            }

                            // 重置变量
                            setRemoveTask(false);

                            // Flushing before the stop checks puts the requeued task in mTaskList,
                            // so it stays queued for the next runner if this one exits.
                            flushTask();
                            if (isStopAllTask()) {
                                setStopAllTask(false);
                                Debug.logT(TAG, "Download finish task: " + mCurrentTask.mAppInfo.getAppName() + " ; priority: " + mCurrentTask.mPriority);
                                break;
                            } else if (isStopToWaitAppStart()) {
                                setStopToWaitAppStart(false);
                                Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName() + " ; wait app start");
                                int interruptCount = 0;
                                // Polls once a second and gives up after ten tries, then moves on
                                // to the next queued task whether or not a plugin has appeared.
                                while (!ActivityService.get().isAnyPluginForeground()) {
                                    if (interruptCount >= 10) {
                                        break;
                                    }
                                    SystemClock.sleep(1000);
                                    interruptCount++;
                                }
                                Debug.logT(TAG, "Download interrupt task: " + mCurrentTask.mAppInfo.getAppName() + " ; app started in " + interruptCount + " seconds and contine");
                            }
                        }
                    } catch (Throwable err) {
                        ThrowableExtension.printStackTrace(err);
                        Debug.logT(TAG, "Download task: " + mCurrentTask.mAppInfo.getAppName() + " ; interrupt exception: " + err.toString());
                    }

                    Debug.logT(TAG, "Download finish task: " + mCurrentTask.mAppInfo.getAppName() + " ; priority: " + mCurrentTask.mPriority);
                }
            } finally {
                // Clearing mRunningTask, unless a newer runner has replaced this one, lets
                // prepareApp or resumeAllPrepare start a new runner.
                synchronized (prepareAppLock) {
                    if (mRunningTask == this) mRunningTask = null;
                    mCurrentTask = null;
                }
            }
        }

    }
}
