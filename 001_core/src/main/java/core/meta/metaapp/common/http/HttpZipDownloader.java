/*
 * Downloads a remote zip by byte ranges. `start` runs `start0` on an executor, which reads the
 * remote size and then resumes from the saved segment file when the local file already has that
 * size and the file loads. Otherwise it fetches the last 4096 bytes, parses the end record to find
 * the central directory, fetches the rest of the directory and lets the zip filter turn the
 * entries into prioritized segments. `download` then starts three workers that loop in
 * `downloadSeg`, saving progress after each segment, while a shared counter lets the last worker
 * to exit mark the task complete.
 */
package core.meta.metaapp.common.http;

import android.os.SystemClock;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.utils.Counter;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Downloads a zip file in segments.
 * The zip end and central directory are fetched first, then the entries chosen by the zip filter.
 */
public class HttpZipDownloader extends HttpSpecialDownloader<HttpDownloadTask.Segments> {
    private static final String TAG = "HttpZipDownloader";
    /**
     * Progress is saved beside the target as savePath plus this extension.
     */
    public static final String TMP_EXT = ".zsg1"; // the extension of the breakpoint resume configuration file
    private static final int END_READ_SIZE = 4096; // Read zip end size
    /**
     * Fired from `checkFirstQueue` at most once, guarded by `isFirstQueueMsgSent`.
     */
    private CallBack.Complete firstQueueComplete = null; // Called once the first priority queue is downloaded
    CallBack.ZipFilter zipFilter = null; // zip filter to determine the fragmentation of downloads
    private volatile boolean isFirstQueueMsgSent = false; // The message has been sent
    /**
     * Set to the worker count in `download` and counted down as each worker exits;
     * `isDownloadOver` reads it.
     */
    private final Counter counter = new Counter(); // Download threads count
    protected HttpDownloadTask.Segments task;

    public HttpZipDownloader(HttpDownloadTask.Segments task, ChildListener listener) {
        super(new HttpDownloadTask.Segments[]{task}, listener);
        this.task = task;
    }

    public HttpZipDownloader(HttpDownloadTask.Segments task) {
        this(task, IGNORE_LISTENER);
    }

    public synchronized void setFirstQueueComplete(CallBack.Complete firstQueueComplete) {
        this.firstQueueComplete = firstQueueComplete;
    }

    public synchronized void setZipFilter(CallBack.ZipFilter zipFilter) {
        this.zipFilter = zipFilter;
    }

    /**
     * Synchronized, and the flag is set only after firing, so concurrent workers trigger the
     * callback once; a callback set late still fires on a later check.
     */
    private synchronized void checkFirstQueue() {
        if (isFirstQueueMsgSent) {
            return;
        }

        if (firstQueueComplete == null) {
            return;
        }

        if (!task.isPriorityDone(0)) {
            return;
        }

        firstQueueComplete.on(0);
        isFirstQueueMsgSent = true;
    }

    /**
     * Returns at once; a false result or any throwable from `start0` marks the task failed.
     */
    public void start() {
        BIG_FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!start0()) {
                        makeFailed(task);
                    }
                } catch (Throwable ignore) {
                    makeFailed(task);
                }
            }
        });
    }

    private boolean start0() {
        Debug.logT(TAG, "download start");

        long fileSize = getRemoteFileSize(task);
        if (fileSize == -1) {
            Debug.errorT(TAG, "get remote file size -1");
            return false;
        } else {
            Debug.logT(TAG, "download get remote size ok");
        }

        File fn = new File(task.savePath);
        File saveFileSegInfo;
        if (fn.exists()) {
            saveFileSegInfo = new File(task.savePath + TMP_EXT);
            // Resume path: if the length matches but the segment file fails to load, the existing
            // file is kept and the zip end is fetched again into it.
            if (fn.length() == fileSize) {
                if (task.load(saveFileSegInfo)) {
                    download(3);
                    return true;
                }
            } else {
                // A local file of another length is stale. Both it and any segment file must be
                // deleted, or the start fails.
                if (!fn.delete() || (saveFileSegInfo.exists() && !saveFileSegInfo.delete())) {
                    Debug.errorT(TAG, "download zip has different local cache file and delete failed");
                    return false;
                }
            }
        }

        // Example: for a 10,000-byte file this tail window covers 5,904 to 10,000.
        NetSeg endSeg = new NetSeg(fileSize - END_READ_SIZE, fileSize);
        if (!writeFileFrom(task, endSeg)) {
            Debug.errorT(TAG, "download * end of * central dir segments failed");
            return false;
        }

        // Reads the tail just written at savePath and yields the byte range of the central
        // directory.
        Seg centralDirSeg = ZipParser.parseEnd(task.savePath, endSeg);
        if (centralDirSeg == null) {
            Debug.errorT(TAG, "zip parse end got null", endSeg);
            return false;
        }

        Seg seg = new NetSeg(centralDirSeg);
        // Only the part of the directory lying before the tail is still missing; that fetch is
        // skipped when `isLegal` rejects the range.
        NetSeg headerSeg = new NetSeg(seg.getBegin(), endSeg.getBegin());
        if (headerSeg.isLegal()) {
            if (!writeFileFrom(task, headerSeg)) {
                Debug.errorT(TAG, "download central dir segments failed");
                return false;
            }
        }

        // The cast holds because `seg` was built as a NetSeg just above.
        List<ZipLocalFile> zipLocalFiles = ZipParser.parseCentralDir(task.savePath, (NetSeg)seg);
        if (zipLocalFiles == null) {
            Debug.errorT(TAG, "parse central dir get result list null");
            return false;
        }

        // A missing zip filter also fails the start here.
        if (!addToTask(zipLocalFiles)) {
            Debug.errorT(TAG, "add to task failed");
            return false;
        }

        Debug.logT(TAG, "download real start");

        download(3);
        return true;
    }

    public boolean isDownloadOver() {
        return counter.isDone();
    }

    // Special download process

    private void download(int threadCount) {
        // Loads any saved progress into the task before the workers start.
        final File saveFileSegInfo = new File(task.savePath + TMP_EXT);
        task.load(saveFileSegInfo);
        // Set before any worker is submitted, so an early finishing worker counts down from the
        // full number.
        counter.set(threadCount);
        for (int i = 0; i < threadCount; ++i) {
            BIG_FILE_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadSeg(saveFileSegInfo, false);
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    } finally {
                        task.setComplete(counter.countDown());
                    }
                }
            });
        }
    }

    /**
     * Takes segments from the head, or from the tail when `fromTail` is set, writes each and saves
     * progress after it. When nothing is free but some segments are still unfinished, it sleeps 10
     * ms and retries. It stops when all segments are complete, when the task is done, or after a
     * failed write, which marks the task failed. Every exit path saves once more and rechecks the
     * first queue.
     */
    void downloadSeg(File saveFileSegInfo, boolean fromTail) {
        while (true) {
            checkFirstQueue();
            NetSeg seg = null;
            if (fromTail) {
                seg = task.allocTail();
            } else {
                seg = task.alloc();
            }

            if (seg != null) {
                if (!writeFileFrom(task, seg)) {
                    makeFailed(task);
                    break; // failed, just save.
                }
                task.save(saveFileSegInfo);
                checkFirstQueue();
                if (task.isDone()) {
                    break;
                }
            } else if (!task.isAllSegComplete()) {
                SystemClock.sleep(10);
            } else {
                break;
            }
        }
        task.save(saveFileSegInfo);
        checkFirstQueue();
    }

    // Adds the filtered segments to the task, merging small adjacent ones of equal priority
    private boolean addToTask(List<ZipLocalFile> list) {
        if (zipFilter == null) {
            Debug.warningT(TAG, "zipFilter is null, it must be set");
            return false;
        }

        List<NetSeg> segList = zipFilter.transfer(list);

        boolean needBreak = false;
        NetSeg cur, last = null;
        for (Iterator<NetSeg> iter = segList.iterator(); iter.hasNext();) {
            cur = iter.next();

            needBreak = false;
            // Example: last 0–300,000 (under 524,288 bytes) and cur 300,000–400,000 with equal
            // priority makes last 0–400,000 and drops cur. The size test runs before merging, so a
            // merged segment can exceed 512 KB by one piece.
            if (last != null && (last.getSize() < 1024 * 512) &&
                    (last.getEnd() == cur.getBegin()) && (last.getPriority() == cur.getPriority())) { // 512KB merge
                last.setEnd(cur.getEnd());
                needBreak = true;
                iter.remove();
            }

            // After a merge, last is kept so the following piece can join it too.
            if (!needBreak) {
                last = cur;
            }
        }

        for (NetSeg curSeg : segList) {
            task.addSeg(curSeg);
        }

        // Sorts the task's segments only after all of them are added.
        task.sort();
        return true;
    }
}
