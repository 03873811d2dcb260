/*
 * Callback that receives the resulting File once a zip rebuild completes.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

import java.io.File;

public interface IDownloadZipRebuildComplete {
    void on(File file);
}
