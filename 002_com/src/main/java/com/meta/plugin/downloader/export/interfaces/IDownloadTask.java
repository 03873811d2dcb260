/*
 * Starts a download synchronously or asynchronously, and lets the caller stop it.
 */
package com.meta.plugin.downloader.export.interfaces;

public interface IDownloadTask {
    void startSync();
    void startAsync();
    void stop();
}
