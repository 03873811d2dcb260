package com.meta.xyx.utils.threadpool;

/** A task for {@link MetaThreadUtil}. */
public interface MetaRunnable extends Runnable {

    void metaRun();

    @Override
    default void run() {
        metaRun();
    }
}
