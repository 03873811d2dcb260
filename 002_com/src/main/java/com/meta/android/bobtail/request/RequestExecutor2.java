/*
 * Contract for running a Request2 either synchronously or with a callback, plus a setup hook that
 * takes a DownloadTask2.
 */
package com.meta.android.bobtail.request;

import com.meta.android.bobtail.download.DownloadTask2;

public interface RequestExecutor2 {

    Response2 execute(Request2 request);

    void executeAsync(Request2 request, ResponseCallback<Response2> responseCallback);

    void setup(DownloadTask2 downloadTask);
}
