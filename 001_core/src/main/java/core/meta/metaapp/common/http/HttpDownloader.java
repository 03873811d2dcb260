/*
 * Downloads one URL to a file in resumable pieces. download checks its arguments. downloadFile
 * asks the server for the length, reuses a finished file or resumes from a fragment record kept
 * for the final path, and writes into a temporary file named savePath plus TMP_EXT. retry turns
 * each unfinished fragment into a DownloadTask. A DownloadInfo polling loop then sends ranged
 * OkHttp requests of at most SEG_SIZE bytes, and their callbacks write through memory-mapped
 * buffers. A failed or stalled pass saves the fragment record and runs again, and the temporary
 * file is renamed to savePath only after a complete pass.
 */
package core.meta.metaapp.common.http;

import android.os.SystemClock;

import core.meta.metaapp.common.G.constant.InfoTag;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.FileOp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader extends Http {
    private static final String TAG = "HttpDownloader";
    private static final int BUFF_SIZE = 1024;
    /**
     * Largest range asked for in one request is 512 KiB, or 524288 bytes, so a fragment is fetched
     * as a series of such ranges.
     */
    private static final int SEG_SIZE = 1024 * 1024 / 2;
    /**
     * The poll loop sleeps about 10 ms per pass, so speed and progress are reported roughly every
     * 250 ms.
     */
    private static final int CHECK_STATUS_INTERVAL = 25;
    /**
     * Dividing bytes per millisecond by this gives KiB per second: 512000 bytes in 250 ms is 2048
     * / 1.024 = 2000.
     */
    private static final float KPS_FACTOR = 1024f / 1000;
    public static final String TMP_EXT = ".dlt2";
    /**
     * Static, so it serializes mapping and flushing of temporary files across the segment
     * callbacks of every download in the process.
     */
    private static final Object mMapLock = new Object();
    /**
     * Shared default listener, used when the caller passes none.
     */
    private static final Progress.Listener ignoreListener = new Progress.Listener();

    public static Result download(String url, String savePath) {
        return download(url, savePath, ignoreListener);
    }

    /**
     * A missing argument returns a SOMETHING_NULL result before any network access; otherwise each
     * call runs on a fresh instance.
     */
    public static Result download(String url, String savePath, Progress.Listener listener) {
        if (url == null || url.length() == 0) {
            return new Result(TAG).add(Result.SOMETHING_NULL, "url empty @ download");
        }
        if (savePath == null || savePath.length() == 0) {
            return new Result(TAG).add(Result.SOMETHING_NULL, "save path empty @ download");
        }
        if (listener == null) {
            return new Result(TAG).add(Result.SOMETHING_NULL, "listener null @ download");
        }
        return new HttpDownloader().tryDownload(url, savePath, listener);
    }

    private Result tryDownload(String url, String savePath, Progress.Listener listener) {
        Debug.log("download url:", url);
        Result res;
        try {
            res = downloadFile(url, savePath, listener).add(url).close();
            for (Integer responseCode : res.responseCodes()) {
                responseCode.intValue();
            }
            res = res.close().showFailure();
        } catch (Throwable e) {
            // Any Throwable from the download becomes an EXCEPTION result carrying the URL, so
            // callers always get a Result back rather than an exception.
            res = (new Result(TAG)).add(Result.EXCEPTION, e, url).showFailure();
        }
        return res;
    }

    private Result downloadFile(String url, String savePath, Progress.Listener listener) throws Throwable {
        Result result = new Result(TAG);

        listener.onInfo(InfoTag.Statement.CONNECTING);
        // Length probe with an 8000 ms timeout; a non-zero code in result aborts before any file
        // is touched.
        long fullLen = getFileSize(url, result, 8000L);

        if (result.not(0L)) {
            listener.onFailedInfo(InfoTag.Error.CONNECT_FAILED);
            return result;
        }
        File saveFile = new File(savePath);
        // A file already at savePath with exactly the server length counts as done; one with
        // another length is deleted inside the check so the later rename can succeed.
        if (existsSimpleCheck(saveFile, fullLen)) {
            return result.set(0L, "already exists");
        }
        File tmpFile = FileOp.autoInit(savePath + TMP_EXT, fullLen);
        // Still present here means the delete in existsSimpleCheck failed, and the final rename
        // would fail too.
        if (saveFile.exists()) {
            listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
            return result.add(Result.DELETE_FILE_FAILED, "can not delete real file");
        }
        // Fragment record tied to the final path, holding the offsets, lengths and loaded counts
        // left by an earlier run.
        DownloadFileFragmentInfo fragInfo = DownloadFileFragmentInfo.get(saveFile);

        // A complete record with no final file means an earlier run downloaded everything but
        // failed to rename, so only the rename is repeated.
        if (fragInfo.isComplete()) {
            if (tmpFile.renameTo(saveFile)) {
                return result.set(0L, "already downloaded");
            }
            listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
            return result.add(Result.RENAME_FILE_FAILED, "can not rename temp file");
        }
        // No fragments means a fresh download, so the record is set up for fullLen.
        if (fragInfo.fragCount() == 0) {
            fragInfo.init(fullLen);
        }
        Debug.log(fragInfo);
        listener.onInfo(InfoTag.Statement.DOWNLOADING);

        // At most 33 passes: this one plus 32 retries, each on a fresh Result merged back here.
        return result.merge(retry(32, url, fragInfo, tmpFile, saveFile, new Result(TAG), listener));
    }

    private boolean existsSimpleCheck(File saveFile, long fullLen) {
        if (saveFile.exists()) {
            if (saveFile.length() == fullLen) {
                return true;
            }
            saveFile.delete();
        }
        return false;
    }

    /**
     * One download pass that recurses for the next. baseLen fixes fragment progress at the start
     * of the pass, and downloadInfo.loaded adds the bytes read since then.
     */
    private Result retry(int retryCount, String url, DownloadFileFragmentInfo fragInfo,
                         File tmpFile, File saveFile, Result result, Progress.Listener listener) throws Throwable {
        DownloadInfo downloadInfo = new DownloadInfo();
        DownloadTask task;
        long now, current;
        long baseLen = fragInfo.loaded();

        for (DownloadFileFragmentInfo.Fragment fragment : fragInfo.fragments) {
            task = new DownloadTask(fragment);
            // Fragments finished earlier get no task, so a pass only requests the missing bytes.
            if (task.isComplete()) {
                continue;
            }
            downloadInfo.add(task);
        }
        long base = fragInfo.loaded();
        long statValue = base;
        int idx = 0;
        long statKpsA = System.currentTimeMillis();
        long statKpsB = statKpsA;
        long statKpsTmp = statKpsA;
        double lastProgress = -1.0;
        // Ends when done has removed every task, or earlier on a stall.
        while (!downloadInfo.isDone()) {
            downloadInfo.checkDownloadRequest(url, result, tmpFile);  // 检测下载完成情况 开启下载
            idx += 1;
            if (idx >= CHECK_STATUS_INTERVAL) {

                now = fragInfo.loaded();
                current = System.currentTimeMillis();
                // kps uses fragInfo.loaded, which rises only when a callback commits its bytes in
                // finally, while progress counts bytes as they arrive.
                float kps = (now - base) / (float) (current - statKpsA) / KPS_FACTOR;
                double progress = (baseLen + downloadInfo.loaded) / (double) fragInfo.length();
                // If progress gains less than 0.00001 for over 10000 ms, the pass ends early;
                // statKpsTmp marks the last time progress moved.
                if (progress - lastProgress < 0.00001) {
                    if (current - statKpsTmp > 10000) {
                        break;
                    }
                } else {
                    statKpsTmp = current;
                    lastProgress = progress;
                }

                if (kps > 0) {
                    listener.onKps(kps);
                }
                listener.setSubProgressValue((float) progress, false);
                if (listener.isInterrupt()) {
                    // 中断
                    result.add(Result.INTERRUPTED);
                    // Makes running callbacks stop reading and retire their tasks, so the task
                    // list can empty and the loop end.
                    downloadInfo.interrupt = true;
                }
                statKpsA = current;
                base = now;
                idx = 0;
            }
            SystemClock.sleep(10);
        }
        now = System.currentTimeMillis();
        current = fragInfo.loaded();
        Debug.log("total kps:",
                (current - statValue) / (float) (now - statKpsB) / KPS_FACTOR);
        // When this pass has an error code or missing bytes, the record is saved so the work
        // already done survives, and the pass is retried unless it was interrupted.
        if (!result.is(0L) || !fragInfo.isComplete()) {
            result.add(Result.FILE_NOT_COMPLETE);
            fragInfo.save(saveFile);
            if (result.is(Result.INTERRUPTED)) {
                // 停止/中断
                return result;
            }
            if (retryCount > 0) {
                SystemClock.sleep(10);
                // Counting down from 32, the client is rebuilt at 30, 27 and so on down to 3.
                if (retryCount % 3 == 0) {
                    resetClient();
                }
                return retry(retryCount - 1, url, fragInfo, tmpFile, saveFile, result.reset(), listener);
            }
            listener.onFailedInfo(InfoTag.Error.UNKNOWN_ERROR);
            return result.add(Result.RETRY_ALL_FAILED);
        }
        // The record is deleted before the rename. If the rename then fails, the record is saved
        // again as complete, so the next call takes the rename-only path.
        if (!fragInfo.delete(saveFile)) {
            listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
            return result.add(Result.DELETE_FILE_FAILED, "delete frag info file failed");
        }
        // 完成后重命名为正式文件名
        if (!tmpFile.renameTo(saveFile)) {
            fragInfo.save(saveFile);
            listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
            return result.add(Result.RENAME_FILE_FAILED, "rename temp file failed");
        }


        return result;
    }

    /**
     * Shared between the poll loop and OkHttp callback threads; its monitor guards the task list
     * and the running byte total.
     */
    class DownloadInfo {
        volatile boolean interrupt = false;
        volatile long loaded = 0;
        volatile ArrayList<DownloadTask> tasks = new ArrayList<>();

        synchronized void add(DownloadTask task) {
            tasks.add(task);
        }

        synchronized void done(DownloadTask task) {
            tasks.remove(task);
            Debug.logT(TAG, "download info complete", "task size is", tasks.size());
        }

        synchronized boolean isDone() {
            return tasks.size() == 0;
        }

        /**
         * A task with paused false has a request in flight, so each task has at most one open
         * request. done, called from callbacks, waits on this monitor until the loop over tasks
         * returns.
         */
        synchronized void checkDownloadRequest(String url, final Result result, final File tmpFile) {
            for (final DownloadTask task : this.tasks) {
                if (task.isComplete() || !task.paused) {
                    continue;
                }
                task.paused = false;
                Request request = (new Request.Builder()).header("RANGE", task.genRange()).url(url).build();
                getClient().newCall(request).enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        DownloadInfo.this.done(task);
                        result.add(Result.EXCEPTION, "onFailure:", e);
                    }

                    public void onResponse(Call call, Response response) {
                        byte[] b = new byte[BUFF_SIZE];
                        MappedByteBuffer buffer = null;
                        int total = 0;
                        InputStream is = null;
                        try {
                            result.add(response);
                            int code = response.code();
                            // Accepts 206, or 200 only for a request starting at byte 0, because a
                            // 200 means the server ignored RANGE and sent the body from the start.
                            if (code != HttpURLConnection.HTTP_PARTIAL && (code != HttpURLConnection.HTTP_OK || task.begin + task.loaded != 0)) {
                                result.add(Result.RESPONSE_CODE_ERROR, "[download frag][" + task.range + "] response code:" + code).code(code);
                                DownloadInfo.this.done(task);
                            } else {
                                is = response.body().byteStream();
                                result.add(is);
                                long begin = System.currentTimeMillis();
                                RandomAccessFile af = new RandomAccessFile(tmpFile, "rw");
                                result.add(af);
                                // Maps only the requested range. toLoad is the inclusive end byte,
                                // so offset 0 and toLoad 524287 map 524288 bytes.
                                long offset = task.begin + task.loaded;
                                long toLoad = task.toLoad - offset + 1;
                                synchronized (mMapLock) {
                                    buffer = af.getChannel().map(FileChannel.MapMode.READ_WRITE, offset, toLoad);
                                }
                                // A mapping stays valid after its file is closed, so writes
                                // through buffer still reach the temporary file.
                                af.close();
                                int len;
                                while ((len = is.read(b)) != -1) {
                                    buffer.put(b, 0, len);  // 写入内存
                                    task.loaded += len;
                                    synchronized (DownloadInfo.this) {
                                        DownloadInfo.this.loaded += len;
                                    }
                                    total += len;
                                    // Checked after every read of up to 1 KiB, so an interrupt
                                    // stops the transfer quickly.
                                    if (interrupt) {
                                        Debug.logT(TAG, "interrupt and break in child download task");
                                        break;
                                    }
                                }
                                long current = System.currentTimeMillis();
                                Debug.log(task.range, "kps:", total / (float) (current - begin) / KPS_FACTOR);
                            }
                        } catch (Throwable e) {
                            result.add(Result.EXCEPTION, "onResponse:", e);
                        } finally {
                            // force flushes the written bytes before frag.loaded advances by
                            // total, so a saved record counts only bytes that were flushed.
                            try {
                                synchronized (mMapLock) {
                                    if (buffer != null) {
                                        buffer.force();
                                        buffer.clear();
                                        task.frag.loaded += total;
                                    }
                                }
                            } catch (Throwable e) {
                                result.add(Result.EXCEPTION, "onResponse[buffer flush]:", e);
                            }

                            // An unfinished, uninterrupted task with an accepted response stays in
                            // the set. The next polling pass requests its following range from
                            // begin + loaded.
                            if (task.isComplete() || DownloadInfo.this.interrupt) {
                                DownloadInfo.this.done(task);
                            }
                            // Set last, so the next poll cannot start a new request before loaded
                            // and the fragment are updated.
                            task.paused = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * Byte range of one fragment for this pass. begin and end are absolute inclusive offsets,
     * loaded counts the bytes read since begin, and toLoad is the inclusive end of the current
     * request.
     */
    class DownloadTask {
        DownloadFileFragmentInfo.Fragment frag;
        long begin;
        long end;
        long toLoad;
        volatile boolean paused = true;
        volatile long loaded;
        private String range;

        DownloadTask(DownloadFileFragmentInfo.Fragment frag) throws Throwable {
            this.frag = frag;
            parse(frag);
        }

        void parse(DownloadFileFragmentInfo.Fragment frag) throws Throwable {
            if (frag == null) {
                throw new NullPointerException("frag can not set to null!");
            }
            begin = frag.offset + frag.loaded;
            end = frag.offset + frag.length - 1;
            toLoad = end;
            // begin past end means the fragment is already full, so isComplete is true from the
            // start.
            if (begin > end) {
                return;
            }
            loaded = 0;
        }

        boolean isComplete() {
            return begin + loaded > end;
        }

        /**
         * With begin 0 and end 1999999 the ranges are 0-524287, 524288-1048575 and
         * 1048576-1572863, then 1572864-1999999 for the last 427136 bytes.
         */
        String genRange() {
            long from = begin + loaded;
            if (end + 1 - from > SEG_SIZE) {
                toLoad = from + SEG_SIZE - 1;
            } else {
                toLoad = end;
            }
            range = "bytes=" + from + "-" + toLoad;
            return range;
        }
    }
}
