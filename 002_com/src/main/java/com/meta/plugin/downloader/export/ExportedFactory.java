/*
 * Hands out new downloader objects through IDownloadFactory: each call returns a fresh queue,
 * plain task builder or zip task builder. Loading the class queues DownloaderBootstrap.start with
 * ImportHandler.waitAsync, so it runs on the worker pool once ImportHandler.onComplete has run, or
 * right away if it already has.
 */
package com.meta.plugin.downloader.export;

import com.meta.p4n.d8r.DownloadQueue;
import com.meta.p4n.d8r.DownloadTask;
import com.meta.p4n.d8r.DownloadZipTask;
import com.meta.p4n.d8r.DownloaderBootstrap;
import com.meta.plugin.downloader.export.interfaces.IDownloadFactory;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.IDownloadTaskBuilder;
import com.meta.plugin.downloader.export.interfaces.IDownloadZipTaskBuilder;
import com.meta.plugin.downloader.from.ImportHandler;

@SuppressWarnings("unused")
public class ExportedFactory implements IDownloadFactory {

	static {
		ImportHandler.waitAsync(DownloaderBootstrap::start);
	}

	@Override
	public IDownloadQueue newDownloadQueue() {
		return new DownloadQueue();
	}

	@Override
	public IDownloadTaskBuilder newDownloadTaskBuilder() {
		return new DownloadTask.Builder();
	}

	@Override
	public IDownloadZipTaskBuilder newDownloadZipTaskBuilder() {
		return new DownloadZipTask.Builder();
	}
}
