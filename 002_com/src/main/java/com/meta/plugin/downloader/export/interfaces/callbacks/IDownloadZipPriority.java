/*
 * Returns an integer priority for a given file name in a zip download.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadZipPriority {
    int get(String fileName);
}
