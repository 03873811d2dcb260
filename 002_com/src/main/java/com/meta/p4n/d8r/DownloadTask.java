package com.meta.p4n.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.IDownloadTask;
import com.meta.plugin.downloader.export.interfaces.IDownloadTaskBuilder;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadCheckHash;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;
import com.meta.plugin.downloader.from.ImportHandler;
import com.meta.plugin.loader.utils.FileManager;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads one URL with threadCount workers, segSize bytes a request (HTTP Range), into
 * "<file>.d8r", which replaces the file only when every byte arrived and the hash, if one was set,
 * matches. whenComplete gets (succeeded, interrupted, cause, code), code being the last HTTP
 * status; whenProgress gets (bytes done, bytes in all).
 */
public class DownloadTask implements IDownloadTask {

    static final String TAG = "d8r";

    final String url;
    final File saveFile;
    final long segSize;
    final String key;
    final int priority;
    private final long fileSize;
    private final int threadCount;
    private final DownloadQueue queue;
    private final IDownloadComplete complete;
    private final IDownloadProgress progress;
    private final IDownloadSpeed speed;
    private final IDownloadCheckHash checkHash;
    private final String algorithm;
    private final String expectedHash;
    private final long lastProgress;
    private final long lastTotal;
    private final AtomicBoolean finished = new AtomicBoolean();

    volatile boolean stopped;
    volatile long total;
    private volatile int code;
    private volatile Throwable failure;
    private long done;
    private long speedBytes;
    private long speedTime;

    DownloadTask(Builder builder) {
        url = builder.url;
        saveFile = builder.saveFile;
        fileSize = builder.fileSize;
        threadCount = builder.threadCount;
        segSize = builder.segSize;
        queue = builder.queue;
        key = builder.key;
        priority = builder.priority;
        complete = builder.complete;
        progress = builder.progress;
        speed = builder.speed;
        checkHash = builder.checkHash;
        algorithm = builder.algorithm;
        expectedHash = builder.expectedHash;
        lastProgress = builder.lastProgress;
        lastTotal = builder.lastTotal;
    }

    /**
     * A queued task runs when its queue reaches it, any other on the downloader's threads.
     */
    @Override
    public void startAsync() {
        if (queue != null) {
            queue.add(this);
        } else {
            DownloaderBootstrap.executor.execute(this::startSync);
        }
    }

    @Override
    public void startSync() {
        boolean succeeded = false;
        Throwable cause = null;
        File temp = new File(saveFile.getPath() + ".d8r");
        try {
            DownloaderBootstrap.await();
            if (progress != null && lastTotal > 0) {
                progress.on(lastProgress, lastTotal);
            }
            try (RandomAccessFile file = new RandomAccessFile(temp, "rw")) {
                total = fileSize > 0 ? fileSize : length();
                file.setLength(total);
                speedTime = System.currentTimeMillis();
                download(file, segments());
            }
            verify(temp);
            if ((saveFile.exists() && !saveFile.delete()) || !temp.renameTo(saveFile)) {
                throw new SaveFileException("can not move the download to " + saveFile);
            }
            succeeded = true;
        } catch (Throwable e) {
            cause = e;
            temp.delete();
            ImportHandler.loggerFactory.e(true, TAG, new Object[]{url, e});
        }
        finish(succeeded, stopped && !succeeded, cause);
    }

    @Override
    public void stop() {
        stopped = true;
    }

    /**
     * Reports the end once, whatever stops the task and however often.
     */
    void finish(boolean succeeded, boolean interrupted, Throwable cause) {
        if (finished.compareAndSet(false, true)) {
            complete.on(succeeded, interrupted, interrupted ? null : cause, code);
        }
    }

    /**
     * The ranges to download: segSize pieces of the whole file.
     */
    List<Segment> segments() throws IOException {
        List<Segment> segments = new ArrayList<>();
        split(0, total, 0, null, segments);
        return segments;
    }

    /**
     * Adds [begin, end) in segSize pieces and returns how many.
     */
    int split(long begin, long end, int priority, Object owner, List<Segment> segments) {
        int count = 0;
        for (long at = begin; at < end; at += segSize, count++) {
            segments.add(new Segment(at, Math.min(end, at + segSize), priority, owner));
        }
        return count;
    }

    /**
     * Called by the worker that wrote the segment's last byte.
     */
    void segmentDone(RandomAccessFile file, Segment segment) throws IOException {
    }

    /**
     * Higher priorities first; the first failure stops the other workers and is thrown.
     */
    private void download(RandomAccessFile file, List<Segment> segments) throws Exception {
        final List<Segment> pending = new ArrayList<>(segments);
        pending.sort((a, b) -> b.priority - a.priority);
        List<Future<?>> workers = new ArrayList<>();
        for (int i = 0; i < threadCount; i++) {
            workers.add(DownloaderBootstrap.executor.submit(() -> {
                try {
                    Segment segment;
                    while (!stopped && failure == null && (segment = next(pending)) != null) {
                        fetch(file, segment);
                        segmentDone(file, segment);
                    }
                } catch (Throwable e) {
                    failure = e;
                }
            }));
        }
        for (Future<?> worker : workers) {
            worker.get();
        }
        if (failure != null) {
            throw failure instanceof Exception ? (Exception) failure : new ExecutionException(failure);
        }
        if (stopped) {
            throw new InterruptedIOException("stopped");
        }
    }

    private static Segment next(List<Segment> pending) {
        synchronized (pending) {
            return pending.isEmpty() ? null : pending.remove(0);
        }
    }

    private void fetch(RandomAccessFile file, Segment segment) throws IOException {
        HttpURLConnection connection = open(segment.begin, segment.end);
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16 << 10];
            long at = segment.begin;
            int read;
            while (at < segment.end && (read = in.read(buffer, 0, (int) Math.min(buffer.length, segment.end - at))) != -1) {
                if (stopped) {
                    throw new InterruptedIOException("stopped");
                }
                ByteBuffer data = ByteBuffer.wrap(buffer, 0, read);
                while (data.hasRemaining()) {
                    at += file.getChannel().write(data, at);
                }
                count(read);
            }
            if (at < segment.end) {
                throw new EOFException(url + " ended at " + at + " of " + segment.end);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The bytes of [begin, end) kept in memory, outside the progress count.
     */
    byte[] get(long begin, long end) throws IOException {
        HttpURLConnection connection = open(begin, end);
        try (InputStream in = connection.getInputStream()) {
            return IOUtil.readBytes(in);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Asks for [begin, end) and accepts the answer only if it is that range.
     */
    private HttpURLConnection open(long begin, long end) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("Range", "bytes=" + begin + "-" + (end - 1));
        code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_PARTIAL && !(code == HttpURLConnection.HTTP_OK && begin == 0 && end == total)) {
            connection.disconnect();
            throw new IOException(url + ": response code " + code + " for bytes " + begin + "-" + (end - 1));
        }
        return connection;
    }

    private long length() throws IOException {
        HttpURLConnection connection = open(0, 1);
        try {
            String range = connection.getHeaderField("Content-Range");
            return range == null ? connection.getContentLengthLong() : Long.parseLong(range.substring(range.lastIndexOf('/') + 1));
        } finally {
            connection.disconnect();
        }
    }

    private synchronized void count(int read) {
        done += read;
        speedBytes += read;
        if (progress != null) {
            progress.on(done, total);
        }
        long now = System.currentTimeMillis();
        if (speed != null && now - speedTime >= 1000) {
            speed.on(speedBytes * 1000 / (now - speedTime));
            speedBytes = 0;
            speedTime = now;
        }
    }

    private void verify(File file) throws VerifyHashException {
        if (algorithm == null) {
            return;
        }
        String hash = ImportHandler.hashFactory.hash(algorithm, file, false);
        if (checkHash != null) {
            checkHash.on(hash, algorithm);
        }
        if (!expectedHash.equalsIgnoreCase(hash)) {
            throw new VerifyHashException(algorithm + " of " + file + " is " + hash + ", not " + expectedHash);
        }
    }

    static class Segment {
        final long begin;
        final long end;
        final int priority;
        final Object owner;

        Segment(long begin, long end, int priority, Object owner) {
            this.begin = begin;
            this.end = end;
            this.priority = priority;
            this.owner = owner;
        }
    }

    public static class Builder implements IDownloadTaskBuilder {
        String url;
        File saveFile;
        long fileSize = -1;
        int threadCount = 1;
        long segSize = 1 << 20;
        DownloadQueue queue;
        String key;
        int priority;
        IDownloadComplete complete;
        IDownloadProgress progress;
        IDownloadSpeed speed;
        IDownloadCheckHash checkHash;
        String algorithm;
        String expectedHash;
        long lastProgress;
        long lastTotal;

        @Override
        public IDownloadTaskBuilder threadCount(int count) {
            threadCount = count;
            return this;
        }

        @Override
        public IDownloadTaskBuilder segSize(long blockSize) {
            segSize = blockSize;
            return this;
        }

        @Override
        public IDownloadTask build() throws TaskBuildException, DownloadParamException, SaveFileException {
            if (url == null) {
                throw new DownloadParamException("no url");
            }
            if (saveFile == null) {
                throw new SaveFileException("no file to save to");
            }
            if (threadCount < 1 || segSize < 1) {
                throw new DownloadParamException("threads " + threadCount + ", segment size " + segSize);
            }
            if (complete == null) {
                throw new TaskBuildException("no whenComplete callback");
            }
            return create();
        }

        DownloadTask create() {
            return new DownloadTask(this);
        }

        @Override
        public IDownloadTaskBuilder setQueue(IDownloadQueue queue, String key, int priority) {
            this.queue = (DownloadQueue) queue;
            this.key = key;
            this.priority = priority;
            return this;
        }

        @Override
        public IDownloadTaskBuilder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public IDownloadTaskBuilder saveFile(File file) throws SaveFileException {
            if (!FileManager.preWrite(file)) {
                throw new SaveFileException("can not make the folder of " + file);
            }
            saveFile = file;
            return this;
        }

        @Override
        public IDownloadTaskBuilder whenComplete(IDownloadComplete callback) {
            complete = callback;
            return this;
        }

        @Override
        public IDownloadTaskBuilder lastProgress(long cp, long fs) throws DownloadParamException {
            if (cp < 0 || cp > fs) {
                throw new DownloadParamException("progress " + cp + " of " + fs);
            }
            lastProgress = cp;
            lastTotal = fs;
            return this;
        }

        @Override
        public IDownloadTaskBuilder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        /**
         * The algorithm must be one the hash factory knows, and the hash of its length.
         */
        @Override
        public IDownloadTaskBuilder verifyHash(String algorithm, String expectedHashHex) throws VerifyHashException, DownloadParamException {
            String probe;
            try {
                probe = ImportHandler.hashFactory.hash(algorithm, "", false);
            } catch (RuntimeException e) {
                probe = null;
            }
            if (probe == null) {
                throw new VerifyHashException("unknown hash algorithm " + algorithm);
            }
            if (!ImportHandler.hashFactory.valid(expectedHashHex, probe.length())) {
                throw new DownloadParamException("not a " + algorithm + " hash: " + expectedHashHex);
            }
            this.algorithm = algorithm;
            expectedHash = expectedHashHex;
            return this;
        }

        @Override
        public IDownloadTaskBuilder checkHash(IDownloadCheckHash hashCheck) {
            checkHash = hashCheck;
            return this;
        }

        @Override
        public IDownloadTaskBuilder whenProgress(IDownloadProgress iDownloadProgress) {
            progress = iDownloadProgress;
            return this;
        }

        @Override
        public IDownloadTaskBuilder whenSpeedMessage(IDownloadSpeed iDownloadSpeed) {
            speed = iDownloadSpeed;
            return this;
        }
    }
}
