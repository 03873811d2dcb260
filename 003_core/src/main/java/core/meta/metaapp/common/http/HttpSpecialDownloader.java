package core.meta.metaapp.common.http;

import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the downloaders that fetch tasks in segments by HTTP range requests. Progress goes to
 * the child listener, the speed to the root listener, which also stops the download when it is
 * interrupted.
 */
public abstract class HttpSpecialDownloader<T extends HttpDownloadTask> extends Http {
    private static final AtomicInteger IO_COUNT = new AtomicInteger();

    protected final T[] tasks;
    protected long taskId;
    public volatile IOException ioException = null;
    private final ChildListener progressListener;
    private final Progress.Listener rootListener;
    private volatile boolean interrupt = false;
    private volatile CallBack.TaskComplete<T> taskComplete = null;
    private long kpsTime = Lazy.time();
    private long kpsBytes = 0;

    protected HttpSpecialDownloader(T[] tasks, ChildListener progressListener, Progress.Listener rootListener) {
        this.tasks = tasks;
        this.progressListener = progressListener;
        this.rootListener = rootListener;
        for (T task : tasks) task.downloader = this;
    }

    /**
     * The 3.1.1 form: only the child listener, with a root listener that nothing interrupts.
     */
    protected HttpSpecialDownloader(T[] tasks, ChildListener progressListener) {
        this(tasks, progressListener, new Progress.Listener());
    }

    public abstract void start();

    /**
     * Whether any download reads from the network now.
     */
    public static boolean isAnyIO() {
        return IO_COUNT.get() > 0;
    }

    public void setTaskCompleteCallBack(CallBack.TaskComplete<T> callBack) {
        taskComplete = callBack;
    }

    @SuppressWarnings("unchecked")
    void onTaskComplete(HttpDownloadTask task) {
        if (taskComplete != null) taskComplete.on((T) task);
    }

    public void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    private boolean isInterrupt() {
        return interrupt || rootListener.isInterrupt();
    }

    public boolean isDone() {
        if (isInterrupt()) return true;
        for (T task : tasks) {
            if (!task.isDone()) return false;
        }
        return true;
    }

    public boolean isSuccess() {
        for (T task : tasks) {
            if (!task.isSuccess()) return false;
        }
        return true;
    }

    protected void makeFailed(T task) {
        task.setFailed();
    }

    /**
     * The size of the file at the task's URL, or -1 when the server does not tell it.
     */
    protected long getRemoteFileSize(T task) {
        Response response = null;
        try {
            response = DOWNLOAD_CLIENT.execute(new Request.Builder().url(task.url).header("RANGE", "bytes=0-0").build());
            String range = response.header("Content-Range");
            if (response.code() == HttpURLConnection.HTTP_PARTIAL && range != null) {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            }
            return response.isSuccessful() ? response.body().contentLength() : -1;
        } catch (IOException e) {
            ioException = e;
            return -1;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        } finally {
            Lazy.close(response);
        }
    }

    /**
     * Downloads what the segment still lacks into the task's file. False when the download was
     * interrupted, the task is over or the bytes could not be fetched.
     */
    protected boolean writeFileFrom(T task, NetSeg seg) {
        IO_COUNT.incrementAndGet();
        Response response = null;
        InputStream in = null;
        RandomAccessFile raf = null;
        try {
            long from = seg.getBegin() + seg.getDownloaded();
            response = DOWNLOAD_CLIENT.execute(new Request.Builder().url(task.url).header("RANGE", seg.getRequestRange()).build());
            if (response.code() != HttpURLConnection.HTTP_PARTIAL && !(response.code() == HttpURLConnection.HTTP_OK && from == 0)) {
                throw new IOException(task.url + " answered " + response.code() + " to " + seg.getRequestRange());
            }
            FileManager.preWrite(new File(task.savePath));
            raf = new RandomAccessFile(task.savePath, "rw");
            raf.seek(task.fileOffset(seg) + seg.getDownloaded());
            in = response.body().byteStream();
            byte[] buff = new byte[16384];
            for (int len; !seg.isDataComplete() && (len = in.read(buff)) != -1; ) {
                if (isInterrupt() || task.isDone()) return false;
                len = (int) Math.min(len, seg.getEnd() - seg.getBegin() - seg.getDownloaded());
                raf.write(buff, 0, len);
                seg.addDownloaded(len);
                onBytes(len);
            }
            return seg.isDataComplete();
        } catch (IOException e) {
            ioException = e;
            DOWNLOAD_CLIENT.resetClient();
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            seg.setDownloading(false);
            Lazy.close(in, raf, response);
            IO_COUNT.decrementAndGet();
        }
    }

    /**
     * The share of the bytes of all tasks downloaded.
     */
    float getProgress() {
        long size = 0, remained = 0;
        for (T task : tasks) {
            size += task.getSize();
            remained += task.getRemained();
        }
        return size > 0 ? (size - remained) / (float) size : 0;
    }

    /**
     * Reports the share downloaded and, at most once a second, the speed in KiB/s.
     */
    private synchronized void onBytes(long count) {
        progressListener.setProgress(getProgress());
        kpsBytes += count;
        long now = Lazy.time();
        if (now - kpsTime >= 1000) {
            rootListener.onKps(kpsBytes * 1000f / 1024f / (now - kpsTime));
            kpsTime = now;
            kpsBytes = 0;
        }
    }
}
