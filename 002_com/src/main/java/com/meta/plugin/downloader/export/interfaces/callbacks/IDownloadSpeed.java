/*
 * Callback that receives a single speed value, passed as a long.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadSpeed {
    void on(long speed);
}
