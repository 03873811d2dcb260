/*
 * Downloads a zip using segments supplied by the caller instead of the fixed tail window. The last
 * given segment is fetched and parsed as the zip end, the central directory is completed, and each
 * caller segment takes the priority of the filtered zip ranges it overlaps. Progress is saved to
 * savePath plus ".szg". `download` hands off to the executor, which starts eight workers, two
 * taking segments from the head and six from the tail, sharing one counter whose last countdown
 * marks the task complete.
 */
package core.meta.metaapp.common.http;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.utils.Counter;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.List;

// Downloads a zip using segments given by the caller.
// Two threads take segments from the head of the queue, six from the tail.
public class StreamingApkDownloader extends HttpZipDownloader {
    private static final String TAG = "StreamingApkDownloader";
    /**
     * Hides the parent's constant; this class builds its own path with it and passes that file to
     * `downloadSeg`.
     */
    public static final String TMP_EXT = ".szg"; // Breakpoint resume segmentation configuration files extension

    public StreamingApkDownloader(HttpDownloadTask.Segments task, ChildListener listener) {
        super(task, listener);
        // Assigns the inherited `task` field again with the same object.
        this.task = task;
    }

    public StreamingApkDownloader(HttpDownloadTask.Segments task) {
        this(task, IGNORE_LISTENER);
    }

    /**
     * Runs on the calling thread through the size query and directory fetches; only the segment
     * workers are handed off. Throwables from `start0` reach the caller rather than marking the
     * task failed.
     */
    public void start(final List<NetSeg> segList) {
        if (!start0(segList)) {
            makeFailed(task);
        }
    }

    private boolean start0(List<NetSeg> segList) {
        // An empty list is rejected before any network request.
        if (segList.size() == 0) {
            Debug.errorT(TAG, "segList size zero");
            return false;
        }

        final long fileSize = getRemoteFileSize(task);
        if (fileSize == -1) {
            Debug.errorT(TAG, "get remote file size -1");
            return false;
        }

        File saveFileSegInfo;
        File fn = new File(task.savePath);
        if (fn.exists()) {
            saveFileSegInfo = new File(task.savePath + TMP_EXT);
            if (fn.length() == fileSize) {
                if (task.load(saveFileSegInfo)) {
                    download();
                    return true;
                }
            } else {
                if (!fn.delete() || (saveFileSegInfo.exists() && !saveFileSegInfo.delete())) {
                    Debug.errorT(TAG, "download zip has different local cache file and delete failed");
                    return false;
                }
            }
        }

        // The caller's last segment must hold the zip end record; it takes the place of the
        // parent's 4096-byte tail.
        NetSeg lastSeg = segList.get(segList.size() - 1);
        if (!writeFileFrom(task, lastSeg)) {
            Debug.errorT(TAG, "download * end of * central dir segments failed");
            return false;
        }

        Seg centralDirSeg = ZipParser.parseEnd(task.savePath, lastSeg);
        if (centralDirSeg == null) {
            Debug.errorT(TAG, "zip parse end got null", lastSeg);
            return false;
        }

        Seg seg = new NetSeg(centralDirSeg);
        NetSeg headerSeg = new NetSeg(seg.getBegin(), lastSeg.getBegin());
        // As in the parent, only the directory bytes before the fetched tail are downloaded, when
        // `isLegal` accepts that range.
        if (headerSeg.isLegal()) {
            if (!writeFileFrom(task, headerSeg)) {
                Debug.errorT(TAG, "download central dir segments failed");
                return false;
            }
        }

        List<ZipLocalFile> zipLocalFiles = ZipParser.parseCentralDir(task.savePath, (NetSeg)seg);
        if (zipLocalFiles == null) {
            Debug.errorT(TAG, "parse central dir get result list null");
            return false;
        }

        if (!handleSeg(zipLocalFiles, segList)) {
            Debug.errorT(TAG, "handle seg failed");
            return false;
        }

        download();
        return true;
    }

    // Gives each segment the priority of the filtered zip segments it intersects, then adds them to the task
    private boolean handleSeg(List<ZipLocalFile> list, List<NetSeg> segList) {
        if (zipFilter == null) {
            Debug.warningT(TAG, "zipFilter is null, it must be set");
            return false;
        }

        List<NetSeg> mergeList = zipFilter.transfer(list);
        // Example: if the filter gives priority 2 to the range 1,000–5,000, every caller segment
        // intersecting it gets priority 2. When several filtered ranges overlap one segment, the
        // last in `mergeList` wins, and segments that overlap none keep their own priority.
        for (NetSeg ns : mergeList) {
            for (NetSeg nl : segList) {
                if (nl.isIntersected(ns)) {
                    nl.setPriority(ns.getPriority());
                }
            }
        }

        // The caller's segments are added as given, without the parent's 512 KB merging.
        task.addSeg(segList);
        task.sort();
        return true;
    }

    /**
     * Returns after submitting a single task, which in turn submits the eight workers to the same
     * executor.
     */
    private void download() {
        final File saveFileSegInfo = new File(task.savePath + TMP_EXT);
        BIG_FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download0(saveFileSegInfo);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    private void download0(final File saveFileSegInfo) {
        // Sized to the total of head and tail threads; the two counts below must add up to it.
        final Counter counter = new Counter(8);
        int countHead = 2, countTail = 6; // Head threads and tail threads.
        for (int i = 0; i < countHead; ++i) {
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

        // Tail workers call `allocTail`, so the end of the queue is fetched alongside its head.
        for (int i = 0; i < countTail; ++i) {
            BIG_FILE_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadSeg(saveFileSegInfo, true);
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    } finally {
                        task.setComplete(counter.countDown());
                    }
                }
            });
        }
    }
}
