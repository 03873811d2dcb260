/*
 * Stops queued downloads, either one chosen by name or all of them at once.
 */
package com.meta.plugin.downloader.export.interfaces;

public interface IDownloadQueue {

    void stop(String name);

    void stopAll();
}
