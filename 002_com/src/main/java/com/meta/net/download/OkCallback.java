package com.meta.net.download;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

/**
 * Hears about every task of SimpleOkDownloader while it is registered.
 */
public interface OkCallback {
    void startDownload(DownloadTask task, BreakpointInfo info);

    void progress(DownloadTask task, long currentOffset, long totalLength, float percent, SpeedCalculator taskSpeed);

    void onSuccess(DownloadTask task);

    void onFail(DownloadTask task, EndCause cause, Exception realCause);
}
