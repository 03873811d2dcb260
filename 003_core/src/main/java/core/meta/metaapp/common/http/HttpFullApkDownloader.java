/*
 * Downloads one APK by byte ranges: it learns the remote length (cached in a .rmi file), fetches
 * the last 1 MB, finds the zip's central directory, fetches what of it is still missing and lets
 * zipFilter turn the entries into prioritized ranges. Those ranges are merged, cut into chunks of
 * about 1 MB and handed to three workers that pull segments from the shared task and save progress
 * to the .zsg4 file after each one. When the local APK already has the remote length and its
 * progress loads, the workers resume at once from the local central directory. zipFilter must be
 * set before start(); checkQueue reports each priority through the complete callback once the task
 * says it is done.
 */
package core.meta.metaapp.common.http;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import core.meta.metaapp.clvoc.server.install.InstallImpl;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.interfaces.IExecutable;
import core.meta.metaapp.common.interfaces.IVisitor;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.utils.Counter;
import core.meta.metaapp.common.utils.ErrorCollector;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.utils.TimeWatch;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpFullApkDownloader extends HttpSpecialDownloader<HttpDownloadTask.Segments> {
    private static final String TAG = "HttpFullApkDownloader";
    /**
     * Bytes read from the end of the file to find the zip end record; they lie inside the tail
     * fetched first whenever the file is at least this long.
     */
    private static final int END_READ_SIZE = 4096;
    private static final long LEGAL_MINIMUM_APK_SIZE = 0x40000;  // 判定一个apk文件是否合法的最小的体积

    protected HttpDownloadTask.Segments task;
    /**
     * Suffix of the segment progress file kept next to the APK.
     */
    public static final String TMP_EXT = ".zsg4";
    /**
     * Suffix of the file caching the remote length as "url=..." and "size=..." lines.
     */
    public static final String REMOTE_SIZE_INFO_EXT = ".rmi";
    private CallBack.ZipFilter zipFilter = null;
    private CallBack.Complete complete = null;
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, Boolean> prioritiesStates = new HashMap<>();

    /**
     * These six values are read only by the restart report; cachedRemoteInfoUrl stays "not set"
     * when no cache file gives a url.
     */
    private volatile long cachedRemoteInfoFileSize = 0;
    private volatile long cachedRemoteInfoApkSize = 0;
    private volatile String cachedRemoteInfoUrl = "not set";
    private volatile long savedApkFileSize = 0;
    private volatile long saveFileSegInfoFileSize = 0;
    private volatile boolean saveFileSegInfoLoadSuccess = false;

    public HttpFullApkDownloader(long taskId, HttpDownloadTask.Segments task,
                                 ChildListener progressListener, Progress.Listener rootListener) {
        super(new HttpDownloadTask.Segments[]{task}, progressListener, rootListener);
        this.taskId = taskId;
        this.task = task;
    }

    public synchronized void setZipFilter(CallBack.ZipFilter cb) {
        this.zipFilter = cb;
    }

    public synchronized void setCompleteCallback(CallBack.Complete cb) {
        this.complete = cb;
    }

    /**
     * Called by each worker before and after each segment and once at its end; the map lock keeps
     * concurrent workers from reporting a priority twice.
     */
    private void checkQueue() {
        if (complete == null) {
            Debug.warningT(TAG, "check queue complete callback is null!!");
            return;
        }

        synchronized (prioritiesStates) {
            // Collects the priorities not yet reported, lets task.getPriorityDone act on that set,
            // then reports whatever remains in it.
            final Set<Integer> set = new HashSet<>(prioritiesStates.size());
            for (Map.Entry<Integer, Boolean> entry : prioritiesStates.entrySet()) {
                if (entry.getValue()) {
                    continue;
                }
                set.add(entry.getKey());
            }
            task.getPriorityDone(set);

            for (int priority: set) {
                complete.on(priority);
                prioritiesStates.put(priority, true);
            }
        }
    }

    /**
     * The visitor gets the live map without taking its lock; anything it throws is printed and
     * swallowed.
     */
    public void setPrioritiesStates(IVisitor<Map<Integer, Boolean>> visitor) {
        try {
            visitor.on(prioritiesStates);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // A false return and any throwable both mark the task failed.
        try {
            if (!start0()) {
                makeFailed(task);
            }
        } catch (Throwable e) {
            makeFailed(task);
        }
    }

    private long getRemoteFileSize() {
        TimeWatch watch = new TimeWatch().start();
        long ret = -1;
        Debug.logT(TAG, "getRemoteSize", this.task.url);
        final File remoteInfoFile = new File(task.savePath + REMOTE_SIZE_INFO_EXT);  // 远程文件的信息文件
        this.cachedRemoteInfoFileSize = remoteInfoFile.length();
        if (remoteInfoFile.exists()) {
            Debug.logT(TAG, "getRemoteSize", "file exist", remoteInfoFile);
            final List<String> lines = FileIO.toStrings(remoteInfoFile);

            boolean isSameUrl = false;
            for (String line: lines) {
                // Splits at the first '=', so a URL with '=' in its query keeps the rest in the
                // value.
                final int index = line.indexOf("=");
                if (index < 0)
                    continue;

                String k = line.substring(0, index);
                String v = line.substring(index + 1);
                if (k.equals("url")) {
                    this.cachedRemoteInfoUrl = v;
                    // The cache counts only if its url line equals the task's URL; otherwise ret
                    // is forced to -1 below even if a size parsed.
                    if (v.equals(task.url)) {
                        isSameUrl = true;
                    }
                } else if (k.equals("size")) {
                    try {
                        ret = Long.parseLong(v);
                        this.cachedRemoteInfoApkSize = ret;
                    } catch (Throwable e) {
                        Debug.logT(TAG, "getRemoteSize", e);
                        ret = -1;
                    }
                }
                Debug.logT(TAG, "getRemoteSize", k, v);
            }

            if (!isSameUrl) {
                ret = -1;
            }

            Debug.logT(TAG, "getRemoteSize", "parse cost", watch.getTime(), "ret", ret);
        }

        // 如果本地file内容是错误的，就从网络中获取，并保存下来
        if (ret < LEGAL_MINIMUM_APK_SIZE) {
            Debug.logT(TAG, "getRemoteSize from remote");
            // Example: a cache holding size=100 is under the 0x40000 minimum, so the length is
            // fetched again from the network.
            ret = getRemoteFileSize(task);
        }

        // 如果可以合法获取到，就保存
        if (ret >= LEGAL_MINIMUM_APK_SIZE) {
            // Rewritten after each lookup that gives a legal size, including one taken from the
            // cache.
            FileIO.save(remoteInfoFile, String.format("url=%s\nsize=%s", task.url, ret));
        }

        Debug.logT(TAG, "getRemoteSize cost", watch.getTime());
        return ret;
    }

    private void autoCheckIsUnexpectedRestart() {
        // 这里的逻辑仅仅是用来检测意外重启
        // 不涉及文件操作安全性
        if (savedApkFileSize > 0 || saveFileSegInfoFileSize > 0) {
            // Reached only when the resume path did not return, so a nonzero saved length means
            // local files existed but were not reused; the report runs on a background thread.
            Async.execute(() -> {
                final ErrorCollector collector = new ErrorCollector("download_restart_while_cached_file_exists");
                collector.put("apk_path", task.savePath);
                collector.put("remote_info_apk_size", cachedRemoteInfoApkSize);
                collector.put("remote_info_ser_size", cachedRemoteInfoFileSize);
                collector.put("remote_info_url", cachedRemoteInfoUrl);

                collector.put("save_app_apk_size", savedApkFileSize);
                collector.put("seg_info_ser_size", saveFileSegInfoFileSize);

                collector.put("seg_info_load_success", saveFileSegInfoLoadSuccess);
                collector.forceKibana();
            });
        }
    }

    private boolean start0() {
        // Both the resume and the fresh path hand parsed entries to zipFilter, so without it
        // nothing can start.
        if (this.zipFilter == null) {
            Debug.warningT(TAG, "zipFilter is null, it must be set");
            return false;
        }

        Debug.logT(TAG, "download start");
        long remoteFileSize = getRemoteFileSize();
        // Only -1 is treated as failure here.
        if (remoteFileSize == -1) {
            Debug.errorT(TAG, "get remote file size -1");
            return false;
        }
        Debug.logT(TAG, "download get remote size ok");

        final File zip = new File(task.savePath);
        // Captured before any deletion below, for the restart report.
        this.savedApkFileSize = zip.length();

        if (zip.exists()) {
            final File saveFileSegInfo = new File(task.savePath + TMP_EXT);
            this.saveFileSegInfoFileSize = saveFileSegInfo.length();
            // 如果数据一致，就可以继续传下去了
            if (zip.length() == remoteFileSize) {
                // On a length match with loadable progress, the entries are parsed from the local
                // central directory and passed through zipFilter, and the workers run on the
                // loaded segments without re-adding them; if progress does not load, the file is
                // kept and a fresh ranged download writes over it.
                if (task.load(saveFileSegInfo)) {
                    this.saveFileSegInfoLoadSuccess = true;
                    final List<ZipLocalFile> list = ZipParser.parseCentralDir(task.savePath);
                    if (list != null) {
                        zipFilter.transfer(list);
                        downloadWithoutLoad(saveFileSegInfo);
                        // 说明加载成功了
                        return true;
                    }
                    Debug.errorT(TAG, "parse local central dir get result list null");
                    return false;
                }
            } else {
                // A length mismatch means the local files are for another download. Both, where
                // present, must be deleted, else the start fails.
                if (!zip.delete() || (saveFileSegInfo.exists() && !saveFileSegInfo.delete())) {
                    Debug.errorT(TAG, "download zip has different local cache file and delete failed");
                    return false;
                }
            }
        }

        autoCheckIsUnexpectedRestart();

        // Example: for a 3 MB file the first fetch covers bytes 2 MB to 3 MB; a file under 1 MB is
        // fetched whole.
        long firstDownloadSize = Math.min(0x100000L, remoteFileSize);
        NetSeg firstToDownload = new NetSeg(remoteFileSize - firstDownloadSize, remoteFileSize);
        if (writeFileFrom(task, firstToDownload)) {
            // The end record is looked for in the last END_READ_SIZE bytes of the file just
            // written.
            NetSeg segEnd = new NetSeg(remoteFileSize - END_READ_SIZE, remoteFileSize);

            Seg cdSeg = ZipParser.parseEnd(task.savePath, segEnd);
            if (cdSeg == null) {
                Debug.errorT(TAG, "zip parse end got null", segEnd);
                return false;
            }

            NetSeg segCentralDir = new NetSeg(cdSeg);
            // Covers the part of the central directory that comes before the downloaded tail; when
            // isLegal() rejects this range, parsing goes ahead without a second fetch.
            NetSeg segNeedDownload = new NetSeg(segCentralDir.getBegin(), firstToDownload.getBegin());
            if (!segNeedDownload.isLegal() || writeFileFrom(task, segNeedDownload)) {
                final List<ZipLocalFile> list = ZipParser.parseCentralDir(task.savePath, segCentralDir);
                if (list != null) {
                    if (addToTask(list)) {
                        Debug.logT(TAG, "download real start");
                        // download() loads progress from the .zsg4 file before starting the
                        // workers.
                        download();
                    } else {
                        Debug.errorT(TAG, "add to task failed");
                        return false;
                    }
                } else {
                    Debug.errorT(TAG, "parse central dir get result list null");
                    return false;
                }
                return true;
            } else {
                Debug.errorT(TAG, "download central dir segments failed");
            }
        } else {
            Debug.errorT(TAG, "first 1 MB download segments failed");
        }
        return false;
    }

    private void downloadWithoutLoad(File saveFileSegInfo) {
        // Three workers pull from the shared task; each one's last step counts the shared Counter
        // down and passes that result to task.setComplete.
        Counter counter = new Counter(3);
        for (int i = 0; i < 3; i++) {
            Async.execute(new IExecutable.Builder().runWith(() -> downloadSeg(saveFileSegInfo)).last(() -> task.setComplete(counter.countDown())).build());
        }
    }

    private void download() {
        final File saveFileSegInfo = new File(task.savePath + TMP_EXT);
        task.load(saveFileSegInfo);
        downloadWithoutLoad(saveFileSegInfo);
    }

    private void downloadSeg(File saveFileSegInfo) {
        // Exits once another install task takes the global id, so a superseded download stops
        // fetching.
        while (taskId == InstallImpl.INSTALL_TASK_ID.get()) { // 本来这里只需要判断 task.isDone 即可
            checkQueue();
            NetSeg seg = task.alloc();
            if (seg == null) {
                // No segment free: wait 10 ms while others are still in flight, otherwise leave
                // the loop.
                if (!task.isAllSegComplete() && !task.isDone() && !isDone()) {
                    SystemClock.sleep(10);
                    continue;
                }
            } else {
                if (writeFileFrom(task, seg)) {
                    // Progress is saved after each finished segment so that a restart resumes from
                    // it.
                    task.save(saveFileSegInfo);
                    checkQueue();
                    if (!task.isDone() && !isDone()) {
                        continue;
                    }
                } else {
                    // A failed segment fails the whole task and ends this worker.
                    makeFailed(task);
                }
            }
            break;
        }
        // Final save and check, so priorities finished by the last segment are still reported.
        task.save(saveFileSegInfo);
        checkQueue();
    }

    private boolean addToTask(List<ZipLocalFile> list) {
        // segList must be mutable, since merging removes entries from it in place.
        final List<NetSeg> segList = zipFilter.transfer(list);
        // 合并相邻的数据优先级相同的区间段
        {
            NetSeg last = null;
            Iterator<NetSeg> iter = segList.iterator();
            while (iter.hasNext()) {
                NetSeg curr = iter.next();
                boolean currRemove = false;
                // Merges only list neighbours: [0,100) p1, [100,250) p1, [250,300) p2 becomes
                // [0,250) p1 and [250,300) p2; last grows in place, so a third adjacent p1 range
                // would join it too.
                if (last != null && (last.getEnd() == curr.getBegin()) && (last.getPriority() == curr.getPriority())) {
                    last.setEnd(curr.getEnd());
                    iter.remove();
                    currRemove = true;
                }

                if (!currRemove) {
                    last = curr;
                }
            }
        }

        for (NetSeg seg: segList) {
            long p = seg.getBegin();
            while (p < seg.getEnd()) {
                long len = Math.min(0x100000L, seg.getEnd() - p);  // apk的区间也是依靠1MB分段合并的
                NetSeg nSeg = new NetSeg(p, p+len);
                nSeg.setPriority(seg.getPriority());

                p += len;
                task.addSeg(nSeg);
                // A remainder under 512 KB is folded into the chunk just added, which works
                // because the task holds that same NetSeg. Example: a 2.3 MB range becomes [0,1M)
                // and [1M,2.3M); a 0.4 MB range stays one chunk.
                if (seg.getEnd() - p < (0x100000L / 2)) {
                    nSeg.setEnd(seg.getEnd());
                    break;
                }
            }
        }

        // Segments are added range by range, so the task is sorted once at the end.
        task.sort();
        return true;
    }
}
