/*
 * Runs downloads on a bounded thread pool through one lazily created shared instance. enqueue
 * records each task and its Future in two concurrent maps keyed by the task key, so a repeated key
 * is ignored and cancel can find the running job. Each job hands its task to
 * RequestFactory.create().setup on a pool thread.
 */
package com.meta.android.bobtail.download;

import com.meta.android.bobtail.request.RequestFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the CPU count minus one, held between 2 and 4: 8 CPUs give 4 and 2 CPUs give 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private Map<String, DownloadTask2> tasks = new ConcurrentHashMap<>();
    private Map<String, Future<?>> jobs = new ConcurrentHashMap<>();
    /**
     * With a 128-slot queue, threads beyond the core size start only once the queue is full, and a
     * submit that finds MAX_POOL_SIZE threads busy and 128 queued throws
     * RejectedExecutionException under the default policy.
     */
    private ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128), THREAD_FACTORY);

    /**
     * Declared below the executor field but static, so it is set before InstanceHolder runs the
     * constructor; threads are named in creation order, #1, #2 and so on.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "DownloadThread #" + threadCount.addAndGet(1));
        }
    };

    /**
     * Creation waits until getInstance first touches this holder, and the JVM initialises the
     * class once, so concurrent first calls still share one instance.
     */
    private static class InstanceHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadManager() {
    }

    private static void dispatch(DownloadTask2 task) {
        RequestFactory.create().setup(task);
    }

    void enqueue(DownloadTask2 task) {
        // putIfAbsent checks and inserts in one atomic step, so two threads starting the same key
        // submit only one job.
        if (tasks.putIfAbsent(task.getKey(), task) != null) {
            return;
        }
        jobs.put(task.getKey(), executor.submit(() -> dispatch(task)));
    }

    /** A queued download does not start; a running one is interrupted and ends as failed. */
    public void cancel(String key) {
        tasks.remove(key);
        Future<?> job = jobs.remove(key);
        if (job != null) {
            job.cancel(true);
        }
    }
}
