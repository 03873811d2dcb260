package com.meta.p4n.d8r;

import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its tasks one at a time, the highest priority first (equal ones in the order added). A
 * task is named by the key given to setQueue.
 */
public class DownloadQueue implements IDownloadQueue {

    private final List<DownloadTask> waiting = new ArrayList<>();
    private DownloadTask running;

    synchronized void add(DownloadTask task) {
        waiting.add(task);
        next();
    }

    private synchronized void next() {
        if (running != null || waiting.isEmpty()) {
            return;
        }
        DownloadTask best = waiting.get(0);
        for (DownloadTask task : waiting) {
            if (task.priority > best.priority) {
                best = task;
            }
        }
        waiting.remove(best);
        final DownloadTask task = running = best;
        DownloaderBootstrap.executor.execute(() -> {
            task.startSync();
            synchronized (this) {
                running = null;
            }
            next();
        });
    }

    /**
     * A waiting task is dropped and reported as interrupted; a running one stops at its next read.
     */
    @Override
    public synchronized void stop(String name) {
        for (DownloadTask task : new ArrayList<>(waiting)) {
            if (task.key.equals(name)) {
                waiting.remove(task);
                task.finish(false, true, null);
            }
        }
        if (running != null && running.key.equals(name)) {
            running.stop();
        }
    }

    @Override
    public synchronized void stopAll() {
        for (DownloadTask task : new ArrayList<>(waiting)) {
            stop(task.key);
        }
        if (running != null) {
            running.stop();
        }
    }
}
