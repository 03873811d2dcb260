/*
 * Downloads files in order, each one split into segments that three workers fetch on
 * BIG_FILE_EXECUTOR. start walks the tasks on one executor thread and begins the next file once
 * the current one is 90% through or over. For each file, downloadSingle restores segment state
 * from savePath plus .seg and launches the workers. downloadSeg keeps taking segments from alloc
 * and saves the segment record after each one it writes.
 */
package core.meta.metaapp.common.http;

import android.os.SystemClock;

import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.utils.Counter;

import java.io.File;

public class HttpQueueDownloader extends HttpSpecialDownloader<HttpDownloadTask.Segments> {
    private static final String TAG = "HttpQueueDownloader";
    private static final String TMP_EXT = ".seg";

    public HttpQueueDownloader(HttpDownloadTask.Segments[] tasks, ChildListener listener) {
        super(tasks, listener);
    }

    public HttpQueueDownloader(HttpDownloadTask.Segments[] tasks) {
        this(tasks, IGNORE_LISTENER);
    }


    public void start() {
        // 使用额外的线程避免主线程阻塞
        BIG_FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (final HttpDownloadTask.Segments task : tasks) {
                        downloadSingle(task);
                        // The next file starts once the current one reaches 90% or is over (done or
                        // failed), so its tail overlaps the next file's start.
                        while (task.getProgress() < 0.9f && !task.isDone()) {
                            SystemClock.sleep(10);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    private void downloadSingle(final HttpDownloadTask.Segments task) {
        final File segInfoFile = new File(task.savePath + TMP_EXT);
        task.load(segInfoFile);
        // One count per worker; every worker finish, whether it succeeded or not, passes the value
        // of countDown to setComplete.
        final Counter counter = new Counter(3);
        for (int i = 0; i < 3; i++) {
            BIG_FILE_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadSeg(task, segInfoFile);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        task.setComplete(counter.countDown());
                    }
                }
            });
        }
    }

    /**
     * A null from alloc while segments are still unfinished means other workers hold them, so this
     * worker waits and asks again, and it exits only once all are complete. A failed write marks
     * the whole file failed and ends this worker.
     */
    private void downloadSeg(HttpDownloadTask.Segments segments, File segInfoFile) {
        NetSeg segment;
        while (true) {
            segment = segments.alloc();
            if (segment == null) {
                if (!segments.isAllSegComplete()) { // 还有未下载完成的分段, 需稍后再分配
                    SystemClock.sleep(10);
                    continue;
                }
                break;
            }
            if (writeFileFrom(segments, segment)) {
                // Saving after each written segment keeps the record current, so a later load can
                // resume from it.
                segments.save(segInfoFile);
            } else {
                makeFailed(segments);
                break;
            }
        }
    }
}
