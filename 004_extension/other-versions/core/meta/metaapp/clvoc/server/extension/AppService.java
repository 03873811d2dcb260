/*
 * Queues app preparation requests and runs them one at a time on a single background thread,
 * reporting progress through one notifier per package. prepareApp posts its work through
 * AsyncRunner, builds a PrepareTask that gets or creates the package's notifier, and stages it in
 * newTasks. mergeNewTasks then moves staged tasks into pendingTasks, ordered by ascending priority
 * number, with a newer request replacing a pending one for the same package. A DownloadWorker
 * takes tasks from the head, calls PreAppImpl through preAppWithRetry and reports the result on
 * the task's notifier. The stop, pretend-stop, remove and background methods set flags under lock
 * and interrupt the running notifier, and the worker reads those flags after an interrupted
 * result.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.SystemClock;

import bridge.core.XEventBroadcaster;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.ados.AssetPrepare;
import com.tencent.ados.AsyncRunner;
import com.tencent.ados.LazyHolder;
import com.tencent.ados.Log2;
import com.tencent.ados.PackageCache;
import com.tencent.ados.PreAppImpl;
import com.tencent.ados.PrimaryIntMap;

import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.G.constant.DownloadStatusCodes;
import core.meta.metaapp.common.progress.IProgressHandler;
import core.meta.metaapp.common.progress.ProgressHub;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.TimeoutChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Service singleton reached through get(); HOLDER's create() delegates to createInstance(), which
 * builds a new AppService.
 */
public class AppService extends IAppService.Stub {

    private static final String TAG = "AppService";

    protected static final LazyHolder<AppService> HOLDER = new LazyHolder() {

        @Override
        protected Object create() {
            return createInstance();
        }

        protected AppService createInstance() {
            return new AppService();
        }
    };
    // app info model
    private static StreamingPreDownloadAppInfo PRE_DOWNLOAD_INFO = new StreamingPreDownloadAppInfo();
    /**
     * One notifier per package name, guarded by its own monitor rather than lock. Entries are
     * added by getOrCreateNotifier and dropped when a task finishes, on removePrepareApp, when the
     * package is already installed, or when the stored notifier was interrupted.
     */
    private final Map<String, ProgressHub.ProgressNotifier> progressNotifiers = new HashMap<>();
    //prepare task queue
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // prepare task list
    private final LinkedList<PrepareTask> pendingTasks = new LinkedList<PrepareTask>();
    //added prepare task list
    private final ArrayList<PrepareTask> newTasks = new ArrayList<PrepareTask>();
    /**
     * Non-null once a worker has been queued on the executor. The worker's finally block clears it
     * only if it is still the same instance. prepareApp and resumeAllPrepare start a new worker
     * only while it is null.
     */
    private DownloadWorker downloadWorker;
    //current working task
    private PrepareTask currentTask;
    // break all tasks
    private boolean stopAll = false;
    // allow downloading apk in background
    private boolean backgroundEnabled = false;
    // wait app started
    private boolean waitingForApp = false;
    //stop current task
    private boolean stopCurrent = false;
    // guards task lists, current task and flags
    private final Object lock = new Object();

    /**
     * Returns whatever HOLDER.get() yields, so every caller goes through the holder's create().
     */
    public static final AppService get() {
        return HOLDER.get();
    }

    /**
     * Runs on the single-thread executor and loops until pendingTasks is empty or a foreground,
     * stop-all or similar condition breaks the loop.
     */
    public class DownloadWorker implements Runnable {
        /**
         * Under lock, this clears stopCurrent, folds staged tasks into the queue and takes the
         * head as currentTask. It returns true when nothing is left, so the negated loop condition
         * runs once per task. Doing all three under one lock lets prepareApp see a consistent
         * currentTask.
         */
        private boolean prepareNextTask() {
            synchronized (lock) {
                stopCurrent = false;
                mergeNewTasks();
                currentTask = pollNextTask();
                return currentTask == null;
            }
        }

        @Override
        public void run() {
            try {
                while (! prepareNextTask()) {
                    // break not allowed while component is foreground
                    if (ActivityService.get().isAnyPluginForeground() && (! backgroundEnabled)) {
                        // The handler is already on the package's notifier, so it is not
                        // attached again; attachHandler and the joined requests are carried over,
                        // so a pretend-stop stays in force.
                        PrepareTask task = new PrepareTask(currentTask.info,currentTask.handler,currentTask.priority, currentTask.unique, false);
                        task.attachHandler = currentTask.attachHandler;
                        task.joinedTasks = currentTask.joinedTasks;
                        // add current paused task to end
                        addNewTask(task);
                        // merge current task
                        mergeNewTasks();
                        // After the break the paused copy waits in pendingTasks and the finally
                        // block clears downloadWorker, so a later prepareApp or resumeAllPrepare
                        // can start a fresh worker for it.
                        Log2.d(TAG, "Download not enable background break task: " + currentTask.info.getAppName()
                                + " ; priority: " + currentTask.priority);
                        break;
                    }
                    Log2.d(TAG, "Download start task: " + currentTask.info.getAppName()
                            + " ; priority: " + currentTask.priority);
                    // placeholder tasks need no install
                    if (currentTask.priority == 2) {
                        Log2.d(TAG, "Download finish task:", currentTask.info.getAppName(),
                                "priority:", currentTask.priority);
                        // Any priority-2 task, PlaceholderTask included, skips preparation and
                        // result reporting. A PrepareTask built with priority 2 has no notifier,
                        // so the steps below could not run for it anyway.
                        continue;
                    }
                    // One Result collects codes from the retry loop and from the exception path
                    // below, so both end up in the value saved and reported.
                    Result initResult = new Result(TAG);
                    Result preInstallResult;
                    String pkgName = currentTask.info.packageName;
                    try {
                        PerformanceMonitor.get().actionBegin("InstallPerformance|INSTALL");
                        // Paired with decreaseInstalling in finally, so isInstalling reports true
                        // only while preAppWithRetry runs, and the count stays balanced when it
                        // throws.
                        increaseInstalling();

                        // The budget of 4 allows four preApp attempts. With 4 the calls run with
                        // 3, 2, 1 and 0 left, and the next call finds 0 - 1 < 0 and gives up. An
                        // attempt longer than 60 s adds one attempt back.
                        preInstallResult = preAppWithRetry(currentTask.info, currentTask.notifier, initResult, 4);

                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        preInstallResult = initResult.add(Result.EXCEPTION, e, "exception");
                        Log2.d(TAG, "Download task:", currentTask.info.getAppName(), "finalResult exception:", e);
                    } finally {
                        decreaseInstalling();
                    }

                    if (preInstallResult == null) {
                        preInstallResult = initResult.add(Result.SOMETHING_WRONG, "get preApp result is null");
                    }

                    // The final result is stored per package before the notifier is told, whatever
                    // the outcome.
                    PreAppImpl.INSTANCE.saveResult(pkgName, preInstallResult);
                    try {
                        // handleResult sets the result and status and returns success. If anything
                        // throws, setSuccess(false) is still tried so that registered handlers get
                        // a completion.
                        currentTask.notifier.setSuccess(handleResult(preInstallResult));
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        try {
                            currentTask.notifier.setSuccess(false);
                        } catch (Throwable e1) {
                            ThrowableExtension.printStackTrace(e1);
                        }
                    }
                    try {
                        // Runs after handleResult, so the broken-APK status is set after the
                        // generic FAILED code.
                        if (preInstallResult.is(Result.BROKEN_APK_FILE)) {
                            Log2.w(TAG, "broken apk");
                            currentTask.notifier.setStatus(DownloadStatusCodes.ErrorCode.BROKEN_APK);
                        }
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    //pre-install connect error status
                    try {
                        // A connection failure sets its own status and also broadcasts
                        // ON_NET_ERROR with no payload.
                        if (preInstallResult.is(Result.CONNECTION_EXCEPTION)) {
                            Log2.w(TAG, "connect error");
                            currentTask.notifier.setStatus(DownloadStatusCodes.ErrorCode.CONNECTION_ERROR);
                            XEventBroadcaster.broadcast("ON_NET_ERROR", null);
                        }
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    try {
                        synchronized (progressNotifiers) {
                            // Dropping the package's notifier makes the next PrepareTask for it,
                            // including a re-queued copy, get a fresh notifier from
                            // getOrCreateNotifier.
                            progressNotifiers.remove(pkgName);
                        }
                        // INTERRUPTED comes from notifier.interrupt() in the stop methods,
                        // setPrepareAppBackEnable or a priority change in prepareApp. Unless
                        // stopCurrent was set, a copy of the task goes back to the queue with the
                        // same attachHandler.
                        if (preInstallResult.is(Result.INTERRUPTED)) {
                            Log2.d(TAG, "Download interrupt task: " + currentTask.info.getAppName()
                                    + " ; priority: " + currentTask.priority);
                            // stop current and continue rest tasks
                            if (! isStopCurrent()) {
                                // add current paused task to first new
                                PrepareTask task = new PrepareTask(
                                        currentTask.info, currentTask.handler,
                                        currentTask.priority, currentTask.unique, currentTask.attachHandler);
                                // the requests that joined it come back with it, so their handlers
                                // go on the fresh notifier too
                                ArrayList<PrepareTask> joinedTasks;
                                synchronized (lock) {
                                    // The list is copied under lock because prepareApp appends
                                    // joined requests to it under the same lock while this thread
                                    // reads it.
                                    joinedTasks = new ArrayList<PrepareTask>(currentTask.joinedTasks);
                                }
                                for (PrepareTask joined : joinedTasks) {
                                    // Each joined request is rebuilt through the constructor, so
                                    // its handler is added to the fresh notifier when
                                    // attachHandler is true. After a pretend-stop it is false, and
                                    // neither the task's nor the joined handlers are attached
                                    // again.
                                    task.joinedTasks.add(new PrepareTask(joined.info, joined.handler,
                                            joined.priority, joined.unique, currentTask.attachHandler));
                                }
                                // Putting the copy first in newTasks means a duplicate staged
                                // later by prepareApp is merged after it and replaces it. Merging
                                // places the copy before pending tasks of equal or larger priority
                                // number, so it usually runs next.
                                addFirstNewTask(task);
                            }
                            // The flag is cleared here even when it was unset; prepareNextTask
                            // clears it again before the next task.
                            setStopCurrent(false);

                            // merge current task
                            mergeNewTasks();

                            //stop all tasks
                            if (isStopAll()) {
                                // Stop-all leaves the queue intact, including the copy re-queued
                                // above, and only ends this worker. The flag is reset so the next
                                // worker does not stop at once.
                                setStopAll(false);
                                Log2.d(TAG, "Download finish task: " + currentTask.info.getAppName()
                                        + " ; priority: " + currentTask.priority);
                                break;
                            }

                            // wait for app start
                            if (isWaitingForApp()) {
                                // Set by setPrepareAppBackEnable(true). The worker polls once a
                                // second, up to 10 times (about 10 s), for a plugin to come to the
                                // foreground, then goes on with the next queued task either way.
                                setWaitingForApp(false);
                                Log2.d(TAG, "Download interrupt task: " + currentTask.info.getAppName()
                                        + " ; wait app start");
                                int i = 0;
                                while ((! ActivityService.get().isAnyPluginForeground()) && i < 10) {
                                    SystemClock.sleep(1000);
                                    i++;
                                }
                                Log2.d(TAG, "Download interrupt task: " + currentTask.info.getAppName()
                                        + " ; app started in " + i + " seconds and contine");
                            }
                        }
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        Log2.d(TAG, "Download task: " + currentTask.info.getAppName()
                                + " ; interrupt exception: " + e.toString());
                    }
                    Log2.d(TAG, "Download finish task: " + currentTask.info.getAppName()
                            + " ; priority: " + currentTask.priority);
                }
            } finally {
                // Clearing downloadWorker, unless a newer worker has replaced this one, lets
                // prepareApp and resumeAllPrepare start a new worker. currentTask is cleared under
                // lock so the stop methods see no running task.
                synchronized (lock) {
                    if (downloadWorker == this) downloadWorker = null;
                    currentTask = null;
                }
            }
        }

        /**
         * Treats result code 0 as success. It reads the running task through the outer instance,
         * ends or records an error on the install metric, and sets INTERRUPTED or FAILED as the
         * failure status.
         */
        private boolean handleResult(Result result) {
            PrepareTask task = AppService.this.currentTask;
            task.notifier.setResult(result);
            boolean success = result.is(0L);

            if (success) {
                PerformanceMonitor.get().actionEnd("InstallPerformance|INSTALL");
            } else {
                PerformanceMonitor.get().error("InstallPerformance|INSTALL", new Throwable(result.description()));
                int errorCode;
                if (result.is(Result.INTERRUPTED)) {
                    errorCode = DownloadStatusCodes.ErrorCode.INTERRUPTED;
                } else {
                    errorCode = DownloadStatusCodes.ErrorCode.FAILED;
                }
                task.notifier.setStatus(errorCode);
            }
            return success;
        }
    }

    /**
     * One preparation request. The constructor looks up the package notifier and attaches the
     * handler. equals compares package names only, so List.remove(Object) on the task lists
     * removes the first task for that package.
     */
    public class PrepareTask {
        public AppInfo info;
        public IProgressHandler handler;
        public boolean unique;
        public int priority;
        public ProgressHub.ProgressNotifier notifier;
        public boolean attachHandler;
        /**
         * True when the package is already installed (no notifier was returned). prepareApp then
         * logs it and does not queue it.
         */
        public boolean completed = false;
        // Requests for the same package whose handlers joined this task's notifier while it ran.
        public ArrayList<PrepareTask> joinedTasks = new ArrayList<PrepareTask>();

        /**
         * Used only by PlaceholderTask, which fills the fields itself and skips the notifier
         * lookup.
         */
        protected PrepareTask() {
        }

        /**
         * Requests from callers always attach their handler; only re-queued copies pass false.
         */
        public PrepareTask(AppInfo info, IProgressHandler handler, int priority, boolean unique) {
            this(info, handler, priority, unique, true);
        }

        public PrepareTask(AppInfo info, IProgressHandler handler, int priority, boolean unique, boolean attachH) {
            this.info = info;
            this.handler = handler;
            this.unique = unique;
            this.priority = priority;
            this.attachHandler = attachH;
            // Priority 2 gets no notifier and no handler; such tasks are skipped by the worker.
            if (priority != 2) {
                notifier = getOrCreateNotifier(info.packageName);
                if (notifier == null) {
                    try {
                        // Since the package is already installed, the handler is told it completed
                        // successfully right away.
                        handler.onComplete(true);
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    completed = true;
                    return;
                }
                // unique selects addUniqueHandler over addHandler. With attachHandler false the
                // notifier, often a fresh one after an interrupt, gets no handler from this task.
                if (handler != null && attachHandler) {
                    if (unique) {
                        notifier.addUniqueHandler(handler);
                    } else {
                        notifier.addHandler(handler);
                    }
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof PrepareTask) {
                // Two tasks are equal when their packages match, whatever their priority or
                // handler.
                return info.packageName.equals(((PrepareTask) o).info.packageName);
            }
            return super.equals(o);
        }
    }

    /**
     * Priority-2 task built on the shared PRE_DOWNLOAD_INFO and the placeholder notifier and
     * handler. init() also calls init() on that shared notifier each time a placeholder is made.
     */
    class PlaceholderTask extends PrepareTask {
        PlaceholderTask() {
            super();
            init();
        }

        void init() {
            this.info = PRE_DOWNLOAD_INFO;
            this.notifier = ProgressHub.PLACEHOLDER_NOTIFIER;
            this.handler = ProgressHub.PLACEHOLDER_HANDLER;
            this.unique = false;
            this.priority = 2;
            this.notifier.init();
            this.attachHandler = false;
            this.completed = false;
        }
    }

    /**
     * Changed only by the synchronized increase and decrease methods, which lock the instance
     * rather than lock.
     */
    private int installingCount = 0;

    /**
     * Marks both sizes unknown with -1 and ORs the pending bit into status, keeping any other
     * bits. The same object is mutated and returned, also if the assignments throw.
     */
    private AppInfo resetAppInfo(AppInfo info) {
        try {
            info.apkSize = -1;
            info.needToDownloadSize = -1;
            info.status |= PrimaryIntMap.Status.STATUS_PENDING;
            return info;
        } catch (Throwable throwable) {
            Log2.e(TAG, throwable);
        }
        return info;
    }

    /**
     * Recursive retry. Each call spends one unit of retryCount, and an attempt longer than 60 s
     * gives it back. It returns on success (code 0), PACKAGE_CACHE_NOT_READY, interruption, a
     * broken APK or INTERRUPTED carried in from the previous attempt, or when the budget runs out.
     */
    private Result preAppWithRetry(AppInfo info, ProgressHub.ProgressNotifier progressNotifier, Result preInstallResult, int retryCount) {
        // The checker times only this attempt; the 60 s test below decides whether the attempt is
        // refunded.
        TimeoutChecker checker = new TimeoutChecker();
        checker.start(); // one retry timeout is 60s
        Result pre = preInstallResult;
        if (pre == null) {
            pre = new Result(TAG);
        }

        // With 0 left the call adds SOMETHING_WRONG and stops, so the count passed in equals the
        // number of preApp attempts when none of them time out.
        if (retryCount - 1 < 0) {
            return pre.add(Result.SOMETHING_WRONG, "retry so much and finally failed!");
        } else {
            retryCount = retryCount - 1;
        }

        // Codes carried from the previous attempt: a connection error sets the status and retries,
        // while a broken APK or interruption ends the retries without a new attempt.
        if (pre.is(Result.CONNECTION_EXCEPTION)) {
            progressNotifier.setStatus(DownloadStatusCodes.ErrorCode.CONNECTION_ERROR);
        }
        if (pre.is(Result.BROKEN_APK_FILE)) {
            return pre;
        }
        if (pre.is(Result.INTERRUPTED)) {
            return pre;
        }

        try {
            // pre is reset before each attempt, and preApp's return value replaces it unless that
            // is null.
            pre.reset();
            Result preInstallResult2 = PreAppImpl.INSTANCE.preApp(info, progressNotifier, pre);
            if (preInstallResult2 == null) {
                pre.add(Result.SOMETHING_WRONG, "preAppImpl finally get result null");
            } else {
                pre = preInstallResult2;
            }
            // Either the result code or the notifier's own interrupt flag counts. Throwing sends
            // control to the catch, which records INTERRUPTED and returns without retrying.
            if (pre.is(Result.INTERRUPTED) || progressNotifier.isInterrupt()) {
                throw new InterruptedException(TAG);
            }
            if (pre.is(Result.PACKAGE_CACHE_NOT_READY)) {
                return pre;
            }
            if (pre.is(0L)) {
                // On success the package's cache entry is invalidated and the result is pushed to
                // the notifier before returning.
                PackageCache.invalidate(info.packageName);
                progressNotifier.setResult(pre);
                Log2.d("Result", pre.description());
                return pre;
            }
            // Example: an attempt that took 70 s with 2 left is retried with 3, so slow attempts
            // do not use up the budget.
            if (checker.isTimeout(60 * 1000)) { // more 1 times if timeout
                retryCount ++;
            }
            return preAppWithRetry(info, progressNotifier, pre, retryCount);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            try {
                if (e instanceof InterruptedException) {
                    progressNotifier.setResult(pre.add(Result.INTERRUPTED, "interrupt"));
                    return pre;
                } else {
                    progressNotifier.setResult(pre.add(Result.EXCEPTION, "preApp error:", e));
                    // Any other exception is recorded as EXCEPTION and retried under the same
                    // budget and timeout rule.
                    return preAppWithRetry(info, progressNotifier, pre, (checker.isTimeout(60 * 1000)) ? (retryCount + 1) : retryCount);
                }
            } catch (Throwable throwable) {
                ThrowableExtension.printStackTrace(throwable);
            }
        }
        // Reached only when the catch block's own handling throws.
        return pre;
    }


    @Override
    public AppInfo getAppInfoStatus(AppInfo info) {
        // Returns the same object with sizes reset and the pending bit set.
        return resetAppInfo(info);
    }

    @Override
    public boolean isInstalling() {
        // True while at least one preAppWithRetry call is running.
        return installingCount > 0;
    }

    @Override
    public void prepareApp(final AppInfo info, final IProgressHandler handler, final int priority, final boolean unique) {
        // The whole request runs later on AsyncRunner, so the caller returns before the task is
        // queued or deduplicated.
        AsyncRunner.post(() -> {
            // This local TAG hides the field and adds the app name to each log line.
            String TAG = "AppService" + (info != null ? " " + info.getAppName() : "");
            PreAppImpl.INSTANCE.init();
            Log2.d(TAG, "=====================prepareApp========================");
            // A null info or package name only logs, and the handler is never called.
            if (info == null || info.packageName == null) {
                Log2.d(TAG, "prepareApp=========>check null");
            } else {
                Log2.d(TAG, "prepareApp=========>new task: " + info.getAppName());
                PrepareTask task = new PrepareTask(info, handler, priority, unique);
                if (task.completed) {
                    Log2.d(TAG, "prepareApp=========>task already completed: " + info.getAppName());
                } else {
                    Log2.d(TAG, "prepareApp=========>add task: " + info.getAppName());
                    addNewTask(task); // add new prepare task
                    // In the foreground with background preparation off, the task is queued but no
                    // worker starts; a later prepareApp or resumeAllPrepare starts one.
                    if (ActivityService.get().isAnyPluginForeground() && (! backgroundEnabled)) {
                        Log2.d(TAG, "prepareApp=========>not enable background download" + info.getAppName());
                        mergeNewTasks();
                    } else if (downloadWorker == null) {
                        Log2.d(TAG, "prepareApp=========>running task is null and start: " + info.getAppName());
                        mergeNewTasks();
                        downloadWorker = new DownloadWorker();
                        executor.execute(downloadWorker);
                    } else {
                        Log2.d(TAG, "prepareApp=========>insert and continue running task: " + info.getAppName());
                        synchronized (lock) {
                            // The worker may already have found the queue empty, so a new worker
                            // is queued behind it to pick up the merged task.
                            if (currentTask == null) {
                                Log2.d(TAG, "prepareApp=========>current task is null so flash task");
                                mergeNewTasks();
                                downloadWorker = new DownloadWorker();
                                executor.execute(downloadWorker);
                                Log2.d(TAG, "=====================prepareApp========================");
                                return;
                            }
                            // The same package is already running. With equal priority the handler
                            // joins the running notifier, and the duplicate just queued is
                            // dropped; it is kept on the running task, so a re-queue after an
                            // interrupt attaches its handler again. With a different priority the
                            // run is interrupted and the worker re-queues it. Merging the newer
                            // duplicate then replaces it, so the new priority wins.
                            if (currentTask.info.packageName.equals(task.info.packageName)) {
                                Log2.d(TAG, "prepareApp=========>current task is inserting task");
                                if (currentTask.priority == task.priority) {
                                    // The staged task normally got the same notifier from
                                    // getOrCreateNotifier and already attached its handler in its
                                    // constructor. The two differ only when the map held no usable
                                    // running notifier, for example after an interrupt, and only
                                    // then is the handler added here.
                                    if (currentTask.notifier != null && handler != null && currentTask.notifier != task.notifier) {
                                        if (unique) {
                                            Log2.d(TAG, "prepareApp=========>addUniqueHandler");
                                            currentTask.notifier.addUniqueHandler(handler);
                                        } else {
                                            Log2.d(TAG, "prepareApp=========>addHandler");
                                            currentTask.notifier.addHandler(handler);
                                        }
                                        Log2.d(TAG, "prepareApp=========>end adding handler");
                                    }
                                    if (handler != null) {
                                        currentTask.joinedTasks.add(task);
                                    }
                                    Log2.d(TAG, "prepareApp=========>remove task");
                                    // Removes the first task for this package from pendingTasks
                                    // and from newTasks, which drops the duplicate just staged.
                                    removeTask(currentTask.info.packageName);
                                    Log2.d(TAG, "prepareApp=========>end remove task");
                                } else {
                                    // The staged duplicate is kept. The worker re-queues the
                                    // interrupted run ahead of it, and merging the duplicate then
                                    // replaces that copy, so the new priority applies.
                                    if (currentTask.notifier != null) {
                                        Log2.d(TAG, "prepareApp=========>current task interrupt");
                                        currentTask.notifier.interrupt();
                                    }
                                }
                                Log2.d(TAG, "=====================prepareApp========================");
                                return;
                            } else {
                                // Lower numbers come first. Example: running X p3, new Y p1
                                // staged. The interrupt re-queues X, newTasks becomes [X, Y], and
                                // merging yields [Y, X], so Y runs next; Y p3 gives the same
                                // order. Y p5 is merged behind X and waits.
                                if (task.priority <= currentTask.priority) {
                                    // interrupt current when equal or more priority
                                    Log2.d(TAG, "prepareApp=========>current task is interrupting");
                                    currentTask.notifier.interrupt();
                                } else {
                                    //merge new tasks
                                    mergeNewTasks();
                                }
                            }
                        }
                    }
                }
            }
            Log2.d(TAG, "=====================prepareApp========================");
        });
    }

    @Override
    public void prepareAppFromAssets(final String path, final String packageName, final boolean silent, final IProgressHandler handler) {
        // Separate from the queue: it uses its own notifier that is not stored in
        // progressNotifiers. It succeeds only when execute reports success and the result is
        // ready, in which case finish() runs first.
        AsyncRunner.post(() -> {
            ProgressHub.ProgressNotifier progressNotifier = new ProgressHub.ProgressNotifier();
            progressNotifier.addHandler(handler);
            AssetPrepare p = new AssetPrepare(path, packageName, silent, progressNotifier);
            boolean success = false;
            if (Result.isSuccess(p.execute())) {
                if (p.isReady()) {
                    p.finish();
                    success = true;
                }
            }
            progressNotifier.setSuccess(success);
        });
    }

    @Override
    public void pretendToStopPrepareApp(AppInfo info) {
        synchronized (lock) {
            if (downloadWorker != null) {
                if (currentTask != null && currentTask.info.packageName.equals(info.packageName)) {
                    if (currentTask.notifier != null) {
                        currentTask.attachHandler = false;
                        currentTask.notifier.interrupt();
                    }
                }
            }
        }
    }

    @Override
    public void removePrepareApp(AppInfo info) {
        synchronized (lock) {
            if (downloadWorker != null) {
                if (currentTask != null && currentTask.info.packageName.equals(info.packageName)) {
                    if (currentTask.priority != 2) {
                        if (currentTask.notifier != null) {
                            setStopCurrent(true);
                            currentTask.notifier.interrupt();
                        }
                    }
                }
            }
            if (containsTask(info.packageName)) {
                removeNotifier(info.packageName);
                removeTask(info.packageName);
            }
        }
    }

    @Override
    public void resumeAllPrepare() {
        // Restarts processing after a foreground break or stop-all when work remains and no worker
        // is set.
        if (downloadWorker == null && (pendingTasks.size() > 0 || newTasks.size() > 0)) {
            mergeNewTasks();
            downloadWorker = new DownloadWorker();
            executor.execute(downloadWorker);
        }
    }

    @Override
    public void setPrepareAppBackEnable(boolean enable) {
        // Enabling with a task running interrupts it and sets waitingForApp. The worker re-queues
        // the task, waits up to 10 s for a plugin in the foreground, then continues. Disabling
        // stops all preparation.
        synchronized (lock) {
            backgroundEnabled = enable;
            if (backgroundEnabled) {
                if (downloadWorker != null) {
                    if (currentTask != null) {
                        setWaitingForApp(true);
                        currentTask.notifier.interrupt();
                    }
                }
            } else {
                stopAllPrepare();
            }
        }
    }

    @Override
    public void stopAllPrepare() {
        synchronized (lock) {
            if (downloadWorker != null) {
                setStopAll(true);
                if (currentTask != null) {
                    currentTask.notifier.interrupt();
                }
            }
        }
    }

    @Override
    public void stopPrepareApp(AppInfo info) {
        synchronized (lock) {
            if (downloadWorker != null) {
                if (currentTask != null && currentTask.info.packageName.equals(info.packageName)) {
                    if (currentTask.notifier != null) {
                        setStopCurrent(true);
                        currentTask.attachHandler = false;
                        currentTask.notifier.interrupt();
                    }
                }
            }
        }
    }

    private void addNewTask(PrepareTask task) {
        synchronized (lock) {
            // Appended tasks are merged after those already staged, so a later duplicate replaces
            // an earlier one.
            newTasks.add(task);
        }
    }

    private void addFirstNewTask(PrepareTask task) {
        synchronized (lock) {
            // Index 0 makes this task merge first, before anything prepareApp staged meanwhile.
            newTasks.add(0, task);
        }
    }

    /**
     * Staged tasks are merged in list order. Each removes the first pending task for its package,
     * then goes before the first pending task whose priority number is not smaller. Example:
     * pending [A p1, B p3], merging C p3 gives [A, C, B], so a newer task goes ahead of
     * equal-priority ones.
     */
    private void mergeNewTasks() {
        synchronized (lock) {
            for (int i = 0; i < newTasks.size(); i++) {
                PrepareTask task = newTasks.get(i);
                for (PrepareTask t : pendingTasks) {
                    if (t.info.packageName.equals(task.info.packageName)) {
                        // The break right after the removal ends the iteration, so the list is not
                        // iterated again after it changes.
                        pendingTasks.remove(t);
                        break;
                    }
                }
                if (pendingTasks.size() > 0) {
                    boolean inserted = false;
                    for (int i0 = 0; i0 < pendingTasks.size(); i0++) {
                        if (task.priority <= pendingTasks.get(i0).priority) {
                            pendingTasks.add(i0, task);
                            inserted = true;
                            break;
                        }
                    }
                    if (!inserted) {
                        pendingTasks.add(task);
                    }
                } else {
                    pendingTasks.add(task);
                }
            }
            // Every staged task was placed above, so the staging list starts empty again.
            newTasks.clear();
        }
    }

    private boolean isStopAll() {
        // Flag accessors take the reentrant lock, so they also work inside blocks that already
        // hold it.
        synchronized (lock) {
            return stopAll;
        }
    }

    private void setStopAll(boolean stopAll) {
        synchronized (lock) {
            this.stopAll = stopAll;
        }
    }

    private boolean isWaitingForApp() {
        synchronized (lock) {
            return waitingForApp;
        }
    }

    private void setWaitingForApp(boolean waitingForApp) {
        synchronized (lock) {
            this.waitingForApp = waitingForApp;
        }
    }

    private boolean isStopCurrent() {
        synchronized (lock) {
            return stopCurrent;
        }
    }

    private void setStopCurrent(boolean stopCurrent) {
        synchronized (lock) {
            this.stopCurrent = stopCurrent;
        }
    }

    private boolean isAppInstalled(String pkgName) {
        // The installed check decides whether a new request needs a notifier at all.
        return MAppManagerService.get().isAppInstalled(pkgName);
    }

    /**
     * Returns null for an installed package and drops its entry. It reuses a stored notifier that
     * was not interrupted and otherwise stores a new one. Example: after interrupt() on the
     * running notifier, the next lookup replaces it with a fresh one.
     */
    private ProgressHub.ProgressNotifier getOrCreateNotifier(String pkgName) {
        synchronized (progressNotifiers) {
            if (isAppInstalled(pkgName)) {
                progressNotifiers.remove(pkgName); // keep clean
                return null;
            }
            if (progressNotifiers.containsKey(pkgName)) {
                ProgressHub.ProgressNotifier n = progressNotifiers.get(pkgName);
                if (!n.isInterrupt()) {
                    return n;
                } else {
                    progressNotifiers.remove(pkgName);
                }
            }
            ProgressHub.ProgressNotifier notifier = new ProgressHub.ProgressNotifier();
            progressNotifiers.put(pkgName, notifier);
            return notifier;
        }
    }

    public void removeNotifier(String pkgName) {
        synchronized (progressNotifiers) {
            // Public so callers outside the queue can drop a package's notifier; the next task for
            // it creates a new one.
            progressNotifiers.remove(pkgName);
        }
    }

    /**
     * Snapshot, taken under lock, of the packages that are pending, staged or running. A set
     * collapses duplicates, and tasks with a missing or blank package name are skipped.
     */
    public Set<String> getPackageNames() {
        HashSet<String> pkgs = new HashSet<>();
        synchronized (lock) {
            for (PrepareTask task : pendingTasks) {
                collectPackageName(task, pkgs);
            }
            for (PrepareTask task : newTasks) {
                collectPackageName(task, pkgs);
            }
            collectPackageName(currentTask, pkgs);
        }
        return pkgs;
    }

    private void collectPackageName(PrepareTask task, Set<String> pkgs) {
        // The running task can be null between tasks, and placeholder info may have no package
        // name.
        if (task == null) {
            return;
        }
        if (task.info == null) {
            return;
        }
        if (task.info.packageName == null) {
            return;
        }
        if (task.info.packageName.trim().length() == 0) {
            return;
        }
        pkgs.add(task.info.packageName);
    }

    /**
     * Checks only the queued and staged lists, not currentTask.
     */
    private boolean containsTask(String pkgName) {
        synchronized (lock) {
            for (PrepareTask task : pendingTasks) {
                if (task.info.packageName.equals(pkgName)) {
                    return true;
                }
            }
            for (PrepareTask task : newTasks) {
                if (task.info.packageName.equals(pkgName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes at most one task per list; the break right after each removal ends that loop's
     * iteration.
     */
    private void removeTask(String pkgName) {
        synchronized (lock) {
            for (PrepareTask task : pendingTasks) {
                if (task.info.packageName.equals(pkgName)) {
                    pendingTasks.remove(task);
                    break;
                }
            }
            for (PrepareTask task : newTasks) {
                if (task.info.packageName.equals(pkgName)) {
                    newTasks.remove(task);
                    break;
                }
            }
        }
    }

    /**
     * Logs the queue, then removes the head, which holds the lowest priority number.
     */
    private PrepareTask pollNextTask() {
        synchronized (lock) {
            Log2.d(TAG, "=====================Task List========================");
            Log2.d(TAG, "Current Task List Size: " + pendingTasks.size());
            for (int i = 0; i < pendingTasks.size(); i++) {
                Log2.d(TAG, "Current Task List[" + i + "]: " + pendingTasks.get(i).info.getAppName() + " ; priority: "
                        + pendingTasks.get(i).priority);
            }
            Log2.d(TAG, "=====================Task List========================");
            if (pendingTasks.size() > 0) {
                return pendingTasks.removeFirst();
            } else {
                // no pending task left
                return null;
            }
        }
    }

    /**
     * Locks the service instance itself, not lock, so it never waits on the task lists.
     */
    private synchronized void increaseInstalling() {
        installingCount ++;
    }

    private synchronized void decreaseInstalling() {
        installingCount --;
    }

    /**
     * Empty subtype whose shared instance is the info of every PlaceholderTask.
     */
    public static class StreamingPreDownloadAppInfo extends AppInfo {
    }

    /**
     * Skips adding when a placeholder is already staged in newTasks; pendingTasks is not checked.
     * It does not start a worker, so the placeholder waits for the next merge.
     */
    public void addPlaceholderTask() {
        synchronized (lock) {
            for (PrepareTask task : newTasks) {
                if (task instanceof PlaceholderTask) {
                    return;
                }
            }
        }
        addNewTask(new PlaceholderTask());
    }

}
