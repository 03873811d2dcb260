/*
 * Callback that reports download progress as an index out of a count.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadProgress {
    void on(long index, long count);
}
