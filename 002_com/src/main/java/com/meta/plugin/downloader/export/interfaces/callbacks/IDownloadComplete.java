/*
 * Callback that reports error and complete flags, the cause, and the elapsed time.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadComplete {
    void on(boolean error, boolean complete, Throwable cause, long elapsedTime);
}
