/*
 * Lazily created singleton that owns one cached thread pool. AnalyticsCore submits asynchronous
 * sends to it, and shutdown() stops it for everyone.
 */
package com.meta.analytics.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class AnalyticsExecutors {
    private static volatile AnalyticsExecutors instance;
    private ExecutorService mThreadPool;

    public static AnalyticsExecutors getInstance() {
        if (instance == null) {
            synchronized (AnalyticsExecutors.class) {
                if (instance == null) {
                    instance = new AnalyticsExecutors();
                }
            }
        }
        return instance;
    }

    private AnalyticsExecutors() {
        if (mThreadPool == null) {
            mThreadPool = Executors.newCachedThreadPool();
        }
    }

    /**
     * After shutdown(), the pool rejects new tasks with RejectedExecutionException, as
     * ExecutorService specifies.
     */
    public void execute(Runnable runnable) {
        if (this.mThreadPool != null) {
            this.mThreadPool.execute(runnable);
        }
    }

    public void shutdown()
    {
        if (this.mThreadPool != null) {
            this.mThreadPool.shutdown();
        }
    }
}
