/*
 * Extends the plain task builder for zip downloads. Each inherited setter is declared again with
 * IDownloadZipTaskBuilder as its return type, so a chain started here keeps the zip-only methods
 * after calling a shared setter. The added methods register callbacks for pre-chunk completion and
 * filtering, chunk priority, chunk completion, rebuild filtering and rebuild completion.
 */
package com.meta.plugin.downloader.export.interfaces;

import com.meta.p4n.d8r.DownloadParamException;
import com.meta.p4n.d8r.SaveFileException;
import com.meta.p4n.d8r.VerifyHashException;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadCheckHash;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipChunkComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPriority;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipRebuildComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipRebuildFilter;

import java.io.File;

public interface IDownloadZipTaskBuilder extends IDownloadTaskBuilder {

    /**
     * Only the return type changes in these redeclarations; without them a call such as url(...)
     * would return IDownloadTaskBuilder and hide every zip method from the rest of the chain.
     */
    @Override
    IDownloadZipTaskBuilder threadCount(int count);

    @Override
    IDownloadZipTaskBuilder segSize(long blockSize);

    @Override
    IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String key, int priority);

    @Override
    IDownloadZipTaskBuilder url(String url);

    @Override
    IDownloadZipTaskBuilder saveFile(File file) throws SaveFileException;

    @Override
    IDownloadZipTaskBuilder whenComplete(IDownloadComplete downloadComplete);

    /**
     * The second argument is named pp here and fs in the parent; Java ignores parameter names on
     * overrides, so both mean the same position.
     */
    @Override
    IDownloadZipTaskBuilder lastProgress(long cp, long pp) throws DownloadParamException;

    @Override
    IDownloadZipTaskBuilder fileSize(long fs);

    /**
     * Lists the same two exceptions as the parent in another order, which Java allows for an
     * override.
     */
    @Override
    IDownloadZipTaskBuilder verifyHash(String algorithm, String expectedHashHex) throws DownloadParamException, VerifyHashException;

    @Override
    IDownloadZipTaskBuilder checkHash(IDownloadCheckHash hashCheck);

    @Override
    IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress);

    @Override
    IDownloadZipTaskBuilder whenSpeedMessage(IDownloadSpeed callback);

    IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete preChunk);

    IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter filter);

    IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority priority);

    IDownloadZipTaskBuilder whenZipChunkComplete(IDownloadZipChunkComplete chunk);

    IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter filter);

    IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete rebuild);
}
