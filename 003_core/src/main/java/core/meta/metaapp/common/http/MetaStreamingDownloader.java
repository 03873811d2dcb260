/*
 * Downloads several MetaSegments tasks one after another with overlap: each task loads its .seg
 * progress file and gets three workers, and the next task starts once the current one's remaining
 * amount falls to its chunk's downloadNextThreshold. Workers save progress after every segment and
 * stop when the install task id changes, when nothing is left to allocate, or when a write fails.
 */
package core.meta.metaapp.common.http;

import android.os.SystemClock;

import core.meta.metaapp.clvoc.server.install.InstallImpl;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.interfaces.IExecutable;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.utils.Counter;
import core.meta.metaapp.common.utils.TimeWatch;

import java.io.File;

public class MetaStreamingDownloader extends HttpSpecialDownloader<HttpDownloadTask.MetaSegments>{
    public MetaStreamingDownloader(long taskId, HttpDownloadTask.MetaSegments[] tasks,
                                   ChildListener progressListener, Progress.Listener rootListener) {
        super(tasks, progressListener, rootListener);
        this.taskId = taskId;
    }

    @Override
    public void start() {
        final TimeWatch time = new TimeWatch();
        time.start();

        // Tasks start in order; the wait below lets a task start before the previous one has fully
        // finished.
        for (HttpDownloadTask.MetaSegments task : tasks) {
            Debug.logT("StreamingDownload", time, task.chunk.name, "start");
            download(task);

            while (task.getRemained() > task.chunk.downloadNextThreshold) {
                if (task.isDone() || isDone()) {
                    // Returning here leaves the workers of earlier tasks running until their own
                    // loops end.
                    return;
                }
                SystemClock.sleep(10);
            }
        }
    }

    private void download(HttpDownloadTask.MetaSegments task) {
        // 设置断点续传文件
        final File saveFileSegInfo = new File(task.savePath + ".seg");
        task.load(saveFileSegInfo);
        final Counter counter = new Counter(3);
        for (int i = 0; i < 3; i++) {
            Async.execute(new IExecutable.Builder().runWith(()-> downloadSeg(task, saveFileSegInfo)).last(() -> task.setComplete(counter.countDown())).build());
        }
    }

    private void downloadSeg(HttpDownloadTask.MetaSegments task, File saveFileSegInfo) {
        // Exits once another install task takes the global id; while segments are still in flight
        // and none is free, it waits 10 ms and tries again.
        while (taskId == InstallImpl.INSTALL_TASK_ID.get()) { // 本来这里只需要判断 task.isDone 即可
            NetSeg seg = task.alloc();
            if (seg == null) {
                if (!task.isAllSegComplete() && !task.isDone() && !isDone()) {
                    SystemClock.sleep(10);
                    continue;
                }
                break;
            }

            if (writeFileFrom(task, seg)) {
                task.save(saveFileSegInfo);
                continue;
            }

            // 文件下载失败
            makeFailed(task);
            break;
        }
    }
}
