package core.meta.metaapp.common.http;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.streaming.MetaStreamingApk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One file to download from a URL in segments. Workers take segments with alloc; the task is
 * complete when all its workers are over, and failed when any segment could not be fetched.
 */
public class HttpDownloadTask {
    public final String url;
    public final String savePath;
    private final List<NetSeg> segs = new ArrayList<>();
    private volatile boolean complete = false;
    private volatile boolean failed = false;
    volatile HttpSpecialDownloader<?> downloader = null;

    HttpDownloadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    /**
     * Where the first byte of the segment goes in the saved file.
     */
    long fileOffset(NetSeg seg) {
        return seg.getBegin();
    }

    public synchronized void addSeg(NetSeg seg) {
        segs.add(seg);
    }

    /**
     * Lower priorities first, then by position.
     */
    public synchronized void sort() {
        Collections.sort(segs, (a, b) -> a.getPriority() != b.getPriority()
                ? a.getPriority() - b.getPriority() : Long.compare(a.getBegin(), b.getBegin()));
    }

    /**
     * The first segment that nobody downloads and that still lacks bytes, now marked as being
     * downloaded; null when there is none.
     */
    public synchronized NetSeg alloc() {
        for (NetSeg seg : segs) {
            synchronized (seg) {
                if (seg.isNeedToDownload()) {
                    seg.setDownloading(true);
                    return seg;
                }
            }
        }
        return null;
    }

    public synchronized boolean isAllSegComplete() {
        for (NetSeg seg : segs) {
            if (!seg.isComplete()) return false;
        }
        return true;
    }

    /**
     * Keeps in the set only the priorities whose segments are all downloaded.
     */
    public synchronized void getPriorityDone(Set<Integer> priorities) {
        for (NetSeg seg : segs) {
            if (!seg.isComplete()) priorities.remove(seg.getPriority());
        }
    }

    public synchronized void addSeg(List<NetSeg> list) {
        segs.addAll(list);
    }

    /**
     * The last segment that nobody downloads and that still lacks bytes, as alloc does from the head.
     */
    public synchronized NetSeg allocTail() {
        for (int i = segs.size() - 1; i >= 0; i--) {
            NetSeg seg = segs.get(i);
            synchronized (seg) {
                if (seg.isNeedToDownload()) {
                    seg.setDownloading(true);
                    return seg;
                }
            }
        }
        return null;
    }

    public synchronized boolean isPriorityDone(int priority) {
        for (NetSeg seg : segs) {
            if (seg.getPriority() == priority && !seg.isComplete()) return false;
        }
        return true;
    }

    /**
     * The share of the bytes downloaded; 1 when there is nothing to download.
     */
    public synchronized float getProgress() {
        long size = getSize();
        return size == 0 ? 1 : (size - getRemained()) / (float) size;
    }

    synchronized long getSize() {
        long size = 0;
        for (NetSeg seg : segs) size += seg.getSize();
        return size;
    }

    /**
     * Bytes still to download.
     */
    public synchronized long getRemained() {
        long remained = 0;
        for (NetSeg seg : segs) remained += seg.getSize() - seg.getDownloaded();
        return remained;
    }

    /**
     * Called by each worker as it ends, with whether it was the last one.
     */
    public void setComplete(boolean allWorkersOver) {
        if (!allWorkersOver || complete) return;
        complete = true;
        if (downloader != null) downloader.onTaskComplete(this);
    }

    void setFailed() {
        failed = true;
    }

    public boolean isDone() {
        return complete || failed;
    }

    public boolean isSuccess() {
        return complete && !failed && isAllSegComplete();
    }

    /**
     * Keeps the segments and how far each got, so that a later download goes on from there.
     */
    public synchronized void save(File file) {
        FileIO.serialize(file, new SegList(new ArrayList<>(segs)));
    }

    /**
     * Takes the segments kept in the file; false, and the segments unchanged, when there are none.
     */
    public synchronized boolean load(File file) {
        SegList list = FileIO.deserialize(file, new SegList(new ArrayList<>()));
        if (list == null || list.segs.isEmpty()) return false;
        segs.clear();
        segs.addAll(list.segs);
        return true;
    }

    private static class SegList extends BytesSer {
        final List<NetSeg> segs;

        SegList(List<NetSeg> segs) {
            this.segs = segs;
        }

        @Override
        protected int version() {
            return 0;
        }

        @Override
        protected void serialize(ByteArray bytes) {
            bytes.write(segs.size());
            for (NetSeg seg : segs) seg.serialize(bytes);
        }

        @Override
        protected void deserialize(ByteArray bytes) {
            for (int i = bytes.readInt(); i > 0; i--) {
                NetSeg seg = new NetSeg();
                seg.deserialize(bytes);
                segs.add(seg);
            }
        }
    }

    /**
     * A whole file; the caller adds the segments it wants.
     */
    public static class Segments extends HttpDownloadTask {
        public Segments(String url, String savePath) {
            super(url, savePath);
        }

        /**
         * The 3.1.1 form, which also took the id of its task (0 there); the id is now the downloader's.
         */
        public Segments(String url, String savePath, long taskId) {
            this(url, savePath);
        }
    }

    /**
     * A whole file of a known size, in one segment.
     */
    public static class FullFile extends HttpDownloadTask {
        private final NetSeg seg;

        public FullFile(String url, String savePath, long size) {
            super(url, savePath);
            addSeg(seg = new NetSeg(0, size));
        }

        public NetSeg getSeg() {
            return seg;
        }

        public long getDownloaded() {
            return seg.getDownloaded();
        }

        public void setComplete() {
            setComplete(true);
        }
    }

    /**
     * One chunk of a streaming package: the bytes [pos, pos + size) of the meta file at the URL,
     * saved as the chunk's file in the package's streaming cache folder.
     */
    public static class MetaSegments extends HttpDownloadTask {
        public final MetaStreamingApk.Chunk chunk;

        public MetaSegments(String packageName, MetaStreamingApk.Chunk chunk, String metaUrl) {
            super(metaUrl, new File(new File(Constant.Path.STREAMING_CACHE_DIR, packageName), chunk.fileName).getAbsolutePath());
            this.chunk = chunk;
            addSeg(new NetSeg(chunk.pos, chunk.pos + chunk.size));
        }

        @Override
        long fileOffset(NetSeg seg) {
            return seg.getBegin() - chunk.pos;
        }

        public String getSavePath() {
            return savePath;
        }

        public boolean deleteSavedFile() {
            return FileManager.delete(savePath);
        }
    }
}
