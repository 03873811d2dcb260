/*
 * Holds process-wide service hooks and a gate that holds tasks back. The static block fills each
 * hook with an empty anonymous implementation and the context with a ContextWrapper around null,
 * so the fields start non-null. Tasks passed to waitSync or waitAsync wait until onComplete; it
 * runs sync tasks on the calling thread, hands async ones to a two-thread pool, then sets
 * completed so later tasks run at once.
 */
package com.meta.plugin.downloader.from;

import android.content.Context;
import android.content.ContextWrapper;

import com.meta.plugin.installer.from.interfaces.IBytesFactory;
import com.meta.plugin.installer.from.interfaces.IHashFactory;
import com.meta.plugin.base.from.interfaces.IInstallFactory;
import com.meta.plugin.installer.from.interfaces.IIntBytesFactory;
import com.meta.plugin.installer.from.interfaces.ILoggerFactory;
import com.meta.plugin.installer.from.interfaces.INativeFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("WeakerAccess")
public class ImportHandler {

    public static Context context;
    public static IBytesFactory bytesFactory;
    public static IHashFactory hashFactory;
    public static IIntBytesFactory intBytesFactory;
    public static ILoggerFactory loggerFactory;
    public static IInstallFactory installFactory;
    public static INativeFactory nativeFactory;

    static {
        loggerFactory = new ILoggerFactory() {};
        hashFactory = new IHashFactory() {};
        bytesFactory = new IBytesFactory() {};
        intBytesFactory = new IIntBytesFactory() {};
        installFactory = new IInstallFactory() {};
        nativeFactory = new INativeFactory() {};
        context = new ContextWrapper(null);
    }

    // Tasks queued until onComplete() has run; afterwards tasks run immediately.
    public static class PendingTasks {
        /**
         * Sets hold each Runnable once and do not keep the order tasks were added in.
         */
        public static final Set<Runnable> syncTasks = new HashSet<>();
        public static final Set<Runnable> asyncTasks = new HashSet<>();
        public static final Executor executor = Executors.newFixedThreadPool(2);
        public static final AtomicBoolean completed = new AtomicBoolean(false);
    }

    public synchronized static void onComplete() {
        if (PendingTasks.completed.get()) return;
        // A sync task may call waitSync again; the lock is reentrant and completed is still false,
        // so it lands in syncTasks, and copying then clearing lets the next pass run it without
        // changing the set mid-loop.
        while (!PendingTasks.syncTasks.isEmpty()) {
            final Set<Runnable> batch = new HashSet<>(PendingTasks.syncTasks);
            PendingTasks.syncTasks.clear();
            for (final Runnable runnable : batch) {
                tryRun(runnable, true);
            }
        }
        // Async tasks are only submitted here, so they may still be running after onComplete
        // returns.
        for (final Runnable runnable : PendingTasks.asyncTasks) {
            tryRun(runnable, false);
        }
        PendingTasks.syncTasks.clear();
        PendingTasks.asyncTasks.clear();
        PendingTasks.completed.set(true);
    }

    /**
     * Catching Exception keeps one failing task from stopping the rest of a batch; Errors still
     * propagate.
     */
    public static void run0(final Runnable runnable) {
        try {
            runnable.run();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void tryRun(Runnable runnable, boolean sync) {
        if (sync) {
            run0(runnable);
        }else {
            PendingTasks.executor.execute(()-> run0(runnable));
        }
    }

    public static synchronized void waitAsync(Runnable newTask) {
        if (PendingTasks.completed.get()) {
            tryRun(newTask, false);
        }else {
            PendingTasks.asyncTasks.add(newTask);
        }
    }

    public static synchronized void waitSync(Runnable newTask) {
        if (PendingTasks.completed.get()) {
            tryRun(newTask, true);
        }else {
            PendingTasks.syncTasks.add(newTask);
        }
    }
}
