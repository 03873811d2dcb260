package com.meta.xyx.utils;

import android.os.AsyncTask;

/** Runs work on the shared parallel pool rather than AsyncTask's one serial queue. */
public class AsyncTaskP {

    public static void executeParallel(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }
}
