package com.meta.xyx.analytics.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pool that handles asynchronous events of the older pipeline. */
class AnalyticsExecutors {
    private static final AnalyticsExecutors INSTANCE = new AnalyticsExecutors();
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    static AnalyticsExecutors getInstance() {
        return INSTANCE;
    }

    void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }
}
