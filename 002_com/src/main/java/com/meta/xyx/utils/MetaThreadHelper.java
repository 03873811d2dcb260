package com.meta.xyx.utils;

import com.meta.xyx.utils.threadpool.MetaThreadUtil;

/** Delayed work on the main thread that is dropped when the given screen ends first. */
public class MetaThreadHelper {

    public static void postDelayMainThread(Object lifecycleProvider, long delayMillis, Runnable runnable) {
        MetaThreadUtil.postDelayMainThread(lifecycleProvider, (int) delayMillis, runnable::run);
    }
}
