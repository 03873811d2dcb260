package com.meta.p4n.d8r;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds every download back until start(), which the downloader's ExportedFactory queues to run
 * once ImportHandler has its factories; the tasks use them for logging, hashing and zip records.
 */
public class DownloaderBootstrap {

    static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final CountDownLatch started = new CountDownLatch(1);

    public static void start() {
        started.countDown();
    }

    static void await() throws InterruptedException {
        started.await();
    }
}
