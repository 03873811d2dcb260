/*
 * Downloads several whole files at once, one thread pool task per file, using writeFileFrom and
 * makeFailed from HttpSpecialDownloader.
 */
package core.meta.metaapp.common.http;

import android.os.AsyncTask;

import core.meta.metaapp.common.progress.ChildListener;

public class HttpMultiDownloader extends HttpSpecialDownloader<HttpDownloadTask.FullFile> {
    private final static String TAG = "HttpMultiDownloader";

    public HttpMultiDownloader(HttpDownloadTask.FullFile[] tasks, ChildListener listener) {
        super(tasks, listener);
    }

    public HttpMultiDownloader(HttpDownloadTask.FullFile[] tasks) {
        this(tasks, IGNORE_LISTENER);
    }

    @Override
    float getProgress() {
        double current = 0, total = 0;
        for (HttpDownloadTask.FullFile task : tasks) {
            current += task.getDownloaded();
            total += task.getSize();
        }
        return (float) (current / total);
    }

    /**
     * Returns at once, and each file completes or fails on its own.
     */
    public void start() {
        for (final HttpDownloadTask.FullFile task : tasks) {
            downloadSingle(task);
        }
    }

    private void downloadSingle(final HttpDownloadTask.FullFile task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (writeFileFrom(task, task.getSeg())) {
                    task.setComplete();
                } else {
                    makeFailed(task);
                }
            }
        });
    }
}
