/*
 * Holds process-wide static hooks: a context and six factories, plus a one-shot completion queue.
 * Runnables passed to waitSync or waitAsync before onComplete are stored. onComplete runs the sync
 * ones on the calling thread, repeating while those add more, then hands the async ones to a
 * two-thread pool and sets the completed flag. After that, waitSync runs a task at once on the
 * caller's thread and waitAsync submits it to the pool.
 */
package com.meta.plugin.installer.from;

import android.content.Context;
import android.content.ContextWrapper;

import com.meta.plugin.installer.from.interfaces.IBytesFactory;
import com.meta.plugin.installer.from.interfaces.IDownloadFactory;
import com.meta.plugin.installer.from.interfaces.IHashFactory;
import com.meta.plugin.installer.from.interfaces.IIntBytesFactory;
import com.meta.plugin.installer.from.interfaces.ILoggerFactory;
import com.meta.plugin.installer.from.interfaces.INativeFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImportHandler {
    /**
     * Has a null base, so delegating calls will throw until this field is reassigned.
     */
    public static Context context = new ContextWrapper(null);
    /**
     * Each factory starts as an anonymous class overriding nothing, so it relies on the
     * interface's default methods until replaced.
     */
    public static ILoggerFactory loggerFactory = new ILoggerFactory() {
    };
    public static IBytesFactory bytesFactory = new IBytesFactory() {
    };
    public static IDownloadFactory downloadFactory = new IDownloadFactory() {
    };
    public static IHashFactory hashFactory = new IHashFactory() {
    };
    public static IIntBytesFactory intBytesFactory = new IIntBytesFactory() {
    };
    public static INativeFactory nativeFactory = new INativeFactory() {
    };


    public static class Tasks {
        /**
         * Async tasks run at most two at a time.
         */
        public static final Executor executor = Executors.newFixedThreadPool(2);
        /**
         * Held in HashSets, so the same Runnable instance is queued once and run order is
         * unspecified.
         */
        public static final Set<Runnable> syncTasks = new HashSet<>();
        public static final Set<Runnable> asyncTasks = new HashSet<>();
        public static final AtomicBoolean completed = new AtomicBoolean(false);
    }

    public static synchronized void onComplete() {
        if (Tasks.completed.get()) {
            return;
        }
        // Loops because a sync task may call waitSync. Completed is still false then, so the task
        // lands in syncTasks, and the copy-then-clear picks it up next round.
        while (!Tasks.syncTasks.isEmpty()) {
            Set<Runnable> pending = new HashSet<>(Tasks.syncTasks);
            Tasks.syncTasks.clear();
            for (Runnable runnable : pending) {
                tryRun(runnable, true);
            }
        }
        for (Runnable runnable : Tasks.asyncTasks) {
            tryRun(runnable, false);
        }
        Tasks.syncTasks.clear();
        Tasks.asyncTasks.clear();
        // Set only after both queues are drained; later calls skip the queues entirely.
        Tasks.completed.set(true);
    }

    public static void run0(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tryRun(Runnable task, boolean sync) {
        if (sync) {
            run0(task);
        } else {
            Tasks.executor.execute(() -> run0(task));
        }
    }

    // 异步
    public static synchronized void waitAsync(Runnable callable) {
        if (Tasks.completed.get()) {
            tryRun(callable, false);
        } else {
            Tasks.asyncTasks.add(callable);
        }
    }

    // 同步
    public static synchronized void waitSync(Runnable callable) {
        if (Tasks.completed.get()) {
            tryRun(callable, true);
        } else {
            Tasks.syncTasks.add(callable);
        }
    }
}
