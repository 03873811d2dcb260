/*
 * Holds replaceable static hooks and holds back submitted work until a single completion call.
 * Before onComplete, waitSync and waitAsync store their tasks; after it, they run them at once.
 * onComplete runs stored sync tasks on its own thread, hands async ones to a two-thread pool, then
 * sets the ready flag.
 */
package com.meta.plugin.base.from;

import android.content.Context;
import android.content.ContextWrapper;

import com.meta.plugin.base.from.interfaces.IDownloadFactory;
import com.meta.plugin.base.from.interfaces.IInstallFactory;
import com.meta.plugin.base.from.interfaces.INativeFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImportHandler {

    /**
     * Placeholder hooks: a wrapper around null and empty implementations whose methods do nothing,
     * kept until other code assigns real ones.
     */
    public static Context context = new ContextWrapper(null);
    public static IInstallFactory installFactory = new IInstallFactory() {};
    public static IDownloadFactory downloadFactory = new IDownloadFactory() {};
    public static INativeFactory nativeFactory = new INativeFactory() {};

    public static class TaskScheduler {
        public static final Executor executor = Executors.newFixedThreadPool(2);
        /**
         * A HashSet sets no run order, and the same Runnable added twice before onComplete is
         * stored once and runs once.
         */
        public static final Set<Runnable> syncTasks = new HashSet<>();
        public static final Set<Runnable> asyncTasks = new HashSet<>();
        public static final AtomicBoolean ready = new AtomicBoolean(false);
    }

    /**
     * Runs only once. The class lock stops other threads' waitSync and waitAsync from adding to
     * the sets mid-run; a sync task that queues another sync task has it drained here too.
     */
    public static synchronized void onComplete() {
        if (TaskScheduler.ready.get()) {
            return;
        }

        while (!TaskScheduler.syncTasks.isEmpty()) {
            Runnable task = TaskScheduler.syncTasks.iterator().next();
            TaskScheduler.syncTasks.remove(task);
            tryRun(task, true);
        }

        for (Runnable task : TaskScheduler.asyncTasks) {
            tryRun(task, false);
        }

        TaskScheduler.syncTasks.clear();
        TaskScheduler.asyncTasks.clear();
        TaskScheduler.ready.set(true);
    }

    public static void run0(Runnable task) {
        // Only Exception is caught and printed; an Error thrown by the task still propagates to
        // the caller or pool thread.
        try { task.run(); } catch (Exception e) { e.printStackTrace(); }
    }

    public static void tryRun(Runnable task, boolean isSync) {
        if (isSync) run0(task);
        else TaskScheduler.executor.execute(() -> run0(task));
    }

    /**
     * Both wait methods share the class lock with onComplete, so each task is either stored before
     * the drain or run after ready is set, never lost in between.
     */
    public static synchronized void waitAsync(Runnable task) {
        if (TaskScheduler.ready.get()) {
            tryRun(task, false);
        } else {
            TaskScheduler.asyncTasks.add(task);
        }
    }

    public static synchronized void waitSync(Runnable task) {
        if (TaskScheduler.ready.get()) {
            tryRun(task, true);
        } else {
            TaskScheduler.syncTasks.add(task);
        }
    }
}
