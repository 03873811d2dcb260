/*
 * Downloads the chunks of a streaming APK, checks each chunk's CRC32 and handles it by chunk type:
 * the fake APK is copied and compiled, the hole APK is unzipped and filled in, native libraries
 * are extracted from 7z, and byte tables are copied into the app directory. The constructor turns
 * the chunks marked needDownload into segments sorted by priority and sets a counter to their
 * number. _start_ runs the downloader on a background job, and each finished segment gets its own
 * handler job that advances the counter. _start_ then polls that counter, giving up if progress
 * stalls. The hole APK handler waits on volatile fields that the fake APK handler sets, and
 * installDone later swaps the filled hole APK in over the fake one.
 */
package core.meta.metaapp.clvoc.server.install.tasks;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import core.meta.metaapp.clvoc.MNativeEngine;
import core.meta.metaapp.clvoc.server.install.Install;
import core.meta.metaapp.clvoc.server.install.utils.ProgressChecker;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.http.HttpDownloadTask;
import core.meta.metaapp.common.http.MetaStreamingDownloader;
import core.meta.metaapp.common.interfaces.IExecutable;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Counter;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.TimeWatch;
import core.meta.metaapp.common.zip.Zip;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;
import core.meta.metaapp.streaming.MetaStreamingApk;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;

public class MetaStreamingApkDownloadTask extends Install {

    private static final String TAG = "MetaStreamingApkDownloadTask";
    /**
     * Supplies the chunk list, package name and URLs, and is saved as streaming_base.ini once
     * downloading starts.
     */
    private final MetaStreamingApk.Info info;
    private final MetaStreamingDownloader downloader;
    /**
     * Target is the number of segments to download; the completion path adds one after each
     * segment's handler job, and _start_ waits for it to be done.
     */
    private final Counter counter = new Counter();
    /**
     * Static, so memory mapping and force calls are serialized across every instance of this task,
     * not just within one.
     */
    private static final Object mmapLock = new Object();
    private static final boolean CHECK_CRC = true;

    /**
     * Both fields are written by the fake APK handler and read by the hole APK handler on another
     * async job. The path is written before the flag, so a reader that sees the flag as true also
     * sees the path.
     */
    private volatile boolean FAKE_APK_DOWNLOAD_OK = false;
    private volatile String FAKE_APK_PATH = null;


    public MetaStreamingApkDownloadTask(MetaStreamingApk.Info info,
                                        Progress.Listener userListener,
                                        Result result,
                                        long id) {
        super(info.packageName, userListener, result, id);
        this.info = info;
        // Download progress goes through this child listener, which is registered with the task's
        // own listener set so that getProgressValue reflects it.
        ChildListener pl = new ChildListener(45, "apk download");
        listenerImpl.add(pl);
        List<HttpDownloadTask.MetaSegments> list = new ArrayList<>();
        for (MetaStreamingApk.Chunk chunk : info.chunks) {
            if (!chunk.needDownload) {
                continue;
            }
            list.add(new HttpDownloadTask.MetaSegments(info.packageName, chunk, info.metaUrl));
        }
        // Sorts by ascending priority value, so chunks with priorities 2, 0, 1 are handed to the
        // downloader in the order 0, 1, 2.
        Collections.sort(list, (o1, o2) -> o1.chunk.priority - o2.chunk.priority);// 数值大优先级低
        // Chunks that skip download are not counted and never get a completion handler, so the
        // counter only waits for real downloads.
        counter.set(list.size());
        downloader = new MetaStreamingDownloader(id, list.toArray(new HttpDownloadTask.MetaSegments[0]), pl, userListener);
    }

    @Override
    @NonNull
    public Result _start_() throws Throwable {
        logTime(TAG, String.format("start %s", MNativeEngine.isLE ? "little endian" : "big endian"));
        // taskOver is cleared before start0 runs and set again as the job's last step; a hole APK
        // handler stuck waiting for the fake APK uses it to stop waiting.
        Async.execute(new IExecutable.Builder()
                .runWith(() -> {
                    taskOver = false;
                    start0();
                })
                .last(() -> taskOver = true)
                .build()
        );
        ProgressChecker checker = new ProgressChecker(8, 4);
        logTime(TAG, String.format("counter %s", counter.get()));
        // The stall check only applies while the downloader is still running. Once all bytes have
        // arrived, slow handlers such as dex2oat or unzip can run as long as they need.
        while (!counter.isDone()) {
            if (!downloader.isDone() && checker.isTimeout(getProgressValue())) {
                // On a stall the downloader is interrupted and TIMEOUT is returned at once,
                // skipping checkResult.
                downloader.setInterrupt(true);
                return result.add(Result.TIMEOUT, "no progress changed over 8 second");
            }
            updateProgress();
            SystemClock.sleep(10);
        }
        checkResult();
        downloader.setInterrupt(true);
        logTime(TAG, "task over");
        return result;
    }

    @Override
    protected String getTaskName() {
        return TAG;
    }

    /**
     * Adds a failure when the downloader did not succeed, and rethrows the downloader's recorded
     * IOException when result.not(0L) holds and such an exception exists.
     */
    private void checkResult() throws Throwable {
        if (!downloader.isSuccess()) {
            result.add(Result.SOMETHING_WRONG, "download failed");
        }
        if (result.not(0L) && downloader.ioException != null) {
            throw downloader.ioException;
        }
    }

    @NonNull
    private void start0() {
        // The callback is registered before start so that no completed segment is missed. Each
        // segment is handled on its own async job, and counter::add runs as that job's last step.
        downloader.setTaskCompleteCallBack(task -> {
            Async.execute(new IExecutable.Builder()
                    .runWith(() -> handleTaskComplete(task))
                    .last(counter::add)
                    .build()
            );
        });
        downloader.start();
        // The metadata is saved after downloading has been kicked off; a save failure is recorded
        // in result but does not stop the downloads.
        boolean ok = info.save(new File(appDir, "streaming_base.ini"));
        if (!ok) {
            result.add(Result.SOMETHING_WRONG, "save streaming_base.ini failed");
        }
    }

    /**
     * Streams the file through CRC32 in 64 KiB reads and returns the low 32 bits as an int, so
     * that it can be compared directly with chunk.crc.
     */
    private int getCrc(File f) throws Throwable {
        TimeWatch t = new TimeWatch();
        t.start();
        CRC32 crc32 = new CRC32();
        byte[] buff = new byte[65536];
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            int len;
            while ((len = in.read(buff)) != -1) {
                crc32.update(buff, 0, len);
            }
        } finally {
            Lazy.close(in);
        }
        Debug.logT(TAG, t, "get crc", f.length(), f);
        return (int) crc32.getValue();
    }

    @Override
    protected String getCacheDirRoot() {
        return Constant.Path.STREAMING_CACHE_DIR;
    }

    @Override
    public String getDesc() {
        return String.format("%s id(%s) %s\nbase(%s)\nmeta(%s)", TAG, taskId, packageName, info.baseUrl, info.metaUrl);
    }

    @Override
    public boolean installDone() {
        logTime(TAG, "installDone");
        if (!FileManager.delete(apk)) {// 删除伪装apk
            Debug.errorT(TAG, "delete fake apk failed");
            return false;
        }
        File holeApk = new File(cacheDir, "base.apk");
        if (!holeApk.exists()) {
            Debug.errorT(TAG, "src hole apk not exists");
            return false;
        }
        if (!holeApk.renameTo(apk)) {
            Debug.errorT(TAG, "move hole apk to base apk failed");
            return false;
        }
        return super.installDone();
    }

    /**
     * For each central-directory entry of the fake APK whose name also appears in the hole APK,
     * copies that entry's byte range into the hole APK through memory maps. Names found in only
     * one archive are skipped, a size mismatch returns false, and any exception is caught and also
     * gives false.
     */
    private boolean fillHoleApk(File dir) {
        File fakeApk = new File(FAKE_APK_PATH);
        File holeApk = new File(dir, "base.apk");
        if (!fakeApk.exists()) {
            Debug.errorT(TAG, "not exists", fakeApk);
            return false;
        }
        if (!holeApk.exists()) {
            Debug.errorT(TAG, "not exists", holeApk);
            return false;
        }
        List<ZipLocalFile> fakeList = ZipParser.parseCentralDir(fakeApk);
        List<ZipLocalFile> holeList = ZipParser.parseCentralDir(holeApk);
        RandomAccessFile fakeFile = null, holeFile = null;
        try {
            fakeFile = new RandomAccessFile(fakeApk, "r");// read only
            holeFile = new RandomAccessFile(holeApk, "rw");// read & write
            // Matching is a linear scan of holeList for every fake entry, and the first entry with
            // an equal name wins.
            for (ZipLocalFile fakeZip : fakeList) {
                ZipLocalFile matchedZip = null;
                for (ZipLocalFile zip : holeList) {
                    if (fakeZip.getFileName().equals(zip.getFileName())) {
                        matchedZip = zip;
                        break;
                    }
                }
                if (matchedZip == null) {
                    continue;
                }
                if (fakeZip.getSize() != matchedZip.getSize()) {
                    Debug.errorT(TAG, "file size not equals", fakeZip.getFileName(), fakeZip.getSize(), matchedZip.getSize());
                    return false;
                }
                MappedByteBuffer buffFake = null, buffHole = null;
                try {
                    // Only mapping and force happen under the shared lock; the bulk put between
                    // them runs outside it.
                    synchronized (mmapLock) {
                        buffFake = fakeFile.getChannel().map(
                                FileChannel.MapMode.READ_ONLY, fakeZip.getBegin(), fakeZip.getSize());
                        buffHole = holeFile.getChannel().map(
                                FileChannel.MapMode.READ_WRITE, matchedZip.getBegin(), matchedZip.getSize());
                    }
                    buffHole.put(buffFake);
                    synchronized (mmapLock) {
                        buffHole.force();
                    }
                } finally {
                    Lazy.clear(buffFake, buffHole);
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            Lazy.close(fakeFile, holeFile);
        }
        return false;
    }

    private void handleTaskComplete(HttpDownloadTask.MetaSegments task) throws Throwable {
        logTime(TAG, String.format("task (%s) download complete", task.chunk.name));
        // A mismatch deletes the saved file and throws. The catch records CRC_ERROR and rethrows,
        // so the type-specific handling below never runs for a corrupt chunk.
        if (CHECK_CRC) {
            String path = task.getSavePath();
            File file = new File(path);
            try {
                int crc = getCrc(file);
                if (crc != task.chunk.crc) {
                    if (!task.deleteSavedFile()) {// 删除错误的crc文件
                        Debug.errorT(TAG, "delete saved file failed", path);
                    }
                    throw new Throwable(String.format("crc error <%s> 0x%x 0x%x", path, crc, task.chunk.crc));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                result.add(Result.CRC_ERROR, e);
                throw e;
            }
        }

        String path = task.getSavePath();
        File file = new File(path);

        switch (task.chunk.type) {
            // The path and the ready flag are published before the copy, so a waiting hole APK
            // handler may proceed even if the copy or dex2oat later fails.
            case MetaStreamingApk.ChunkType.FAKE_APK_FOR_PARSE: {// fake apk
                FAKE_APK_PATH = path;
                FAKE_APK_DOWNLOAD_OK = true;
                logTime(TAG, "copy fake apk start");
                boolean ok = FileManager.copy(file, apk);
                if (ok) {
                    logTime(TAG, "copy fake apk OK");
                } else {
                    result.add(Result.COPY_FILE_FAILED, "copy fake apk failed");
                    break;
                }
                logTime(TAG, "dex2oat start");
                if (dex2oat()) {
                    logTime(TAG, "dex2oat OK");
                } else {
                    result.add(Result.SOMETHING_WRONG, "dex2oat failed");
                }
                break;
            }
            // Unzips next to the downloaded archive, then waits for the fake APK flag. If taskOver
            // ends the wait first, filling is skipped and no error is added.
            case MetaStreamingApk.ChunkType.HOLE_APK_ZIP: {// hole apk
                File dir = file.getParentFile();
                logTime(TAG, "unzip hole apk start");
                boolean ok = Zip.unzip(file, dir);
                if (ok) {
                    logTime(TAG, "unzip hole apk OK");
                } else {
                    result.add(Result.UNZIP_FAILED, "unzip hole apk failed");
                    break;
                }
                while (!FAKE_APK_DOWNLOAD_OK && !taskOver) {// 等待 fake apk 下载完成
                    SystemClock.sleep(10);
                }
                if (FAKE_APK_DOWNLOAD_OK) {
                    logTime(TAG, "fill hole apk start");
                    boolean ok1 = fillHoleApk(dir);// 用 fake apk 的内容填充
                    if (ok1) {
                        logTime(TAG, "fill hole apk PK");
                    } else {
                        result.add(Result.SOMETHING_WRONG, "fill hole apk failed");
                        break;
                    }
                }
                break;
            }
            case MetaStreamingApk.ChunkType.LIB_7Z: {// lib so
                logTime(TAG, "unzip lib 7z start");
                boolean ok = unzip7zLibSo(path);// 7z压缩包
                if (ok) {
                    logTime(TAG, "unzip lib 7z OK");
                } else {
                    result.add(Result.UN7ZIP_FAILED, "unzip 7z lib so failed");
                }
                break;
            }
            // Both byte-order variants are copied to the same streaming.bytes in appDir.
            case MetaStreamingApk.ChunkType.STREAMING_LE_BYTES: {
                if (!FileManager.copy(file, new File(appDir, "streaming.bytes"))) {
                    result.add(Result.COPY_FILE_FAILED, "copy streaming.bytes failed");
                }
                break;
            }
            case MetaStreamingApk.ChunkType.STREAMING_BE_BYTES: {
                if (!FileManager.copy(file, new File(appDir, "streaming.bytes"))) {
                    result.add(Result.COPY_FILE_FAILED, "copy streaming.bytes failed");
                }
                break;
            }
            case MetaStreamingApk.ChunkType.SEQUENCE_BYTES: {
                if (!FileManager.copy(file, new File(appDir, "sequence.bytes"))) {
                    result.add(Result.COPY_FILE_FAILED, "copy sequence.bytes failed");
                }
                break;
            }
            default:
                // An unknown type is thrown as a handler failure after the CRC check has passed.
                throw new Throwable(String.format("type error <%s> %s", path, task.chunk.type));
        }
    }
}
