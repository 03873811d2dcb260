/*
 * Creates download queues, builders for plain download tasks and builders for zip download tasks.
 */
package com.meta.plugin.downloader.export.interfaces;

public interface IDownloadFactory {

    IDownloadQueue newDownloadQueue();

    IDownloadTaskBuilder newDownloadTaskBuilder();

    IDownloadZipTaskBuilder newDownloadZipTaskBuilder();
}
