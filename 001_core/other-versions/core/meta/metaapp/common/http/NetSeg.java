/*
 * Represents one byte range of a remote file, with `begin` inclusive and `end` exclusive, plus how
 * many bytes past `begin` are already stored, a priority and a flag marking that a worker holds
 * it. Progress is always measured as `begin + downloaded`: `isComplete`, `isNeedToDownload` and
 * `getRequestRange` all compare or format that offset against `end`. `serialize` and `deserialize`
 * store the parent's fields, then the progress, then the priority, so a saved list of segments can
 * resume a download.
 */
package core.meta.metaapp.common.http;

import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.Seg;

/**
 * HTTP download fragments inherit sections, add priority
 */
public class NetSeg extends Seg {
    private long downloaded; // Download: The current has been downloaded
    /**
     * Volatile because the getter and setter take no lock, so a priority set by one thread is seen
     * by the others.
     */
    private volatile int priority; // priority: default
    private boolean downloading;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Synchronized so that concurrent additions from several threads are not lost.
     */
    public synchronized void addDownloaded(long size) {
        downloaded += size;
    }

    /**
     * Only ever moves progress forward: with downloaded 500, `syncDownloaded(300)` leaves 500,
     * while `syncDownloaded(700)` sets 700.
     */
    public synchronized void syncDownloaded(long total) {
        if (total > downloaded) {
            downloaded = total;
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Both checks answer false while the segment is being downloaded, whatever its progress.
     */
    public synchronized boolean isComplete() {
        return !downloading && begin + downloaded == end;
    }

    public synchronized boolean isNeedToDownload() {
        return !downloading && begin + downloaded < end;
    }

    // [0, 99] => [0, 98] ==> [begin + downloaded, end - 1]
    public synchronized String getRequestRange() {
        // Example: begin 100, end 200, downloaded 30 gives "bytes=130-199", because HTTP ranges
        // are inclusive and `end` here is exclusive.
        return "bytes=" + (begin + downloaded) + "-" + (end - 1);
    }

    public NetSeg() {
    }

    public NetSeg(Seg seg) {
        this(seg, 0);
    }

    public NetSeg(Seg seg, int priority) {
        // Progress restarts at 0 whatever the source segment holds.
        this(seg.getBegin(), seg.getEnd(), 0, priority);
    }

    public NetSeg(long begin, long end) {
        this(begin, end, 0);
    }

    public NetSeg(long begin, long end, long downloaded) {
        this(begin, end, downloaded, 0);
    }

    public NetSeg(long begin, long end, long downloaded, int priority) {
        super(begin, end);
        this.downloaded = downloaded;
        this.priority = priority;
        this.downloading = false;
    }

    @Override
    public synchronized NetSeg clone() {
        // The downloading flag is not copied, so the clone starts idle.
        NetSeg newObj = new NetSeg();
        newObj.begin = this.begin;
        newObj.end = this.end;
        newObj.downloaded = this.downloaded;
        newObj.priority = this.priority;
        return newObj;
    }

    @Override
    public synchronized String toString() {
        return super.toString() + " (progress=" + downloaded + "/" + (end - begin) + ") " + "<priority=" + priority + "> <" + (downloading ? "downloading" : "idle") + ">";
    }

    @Override
    public void serialize(ByteArray buffer) {
        // Write order must match `deserialize`: the parent's fields, then the long progress, then
        // the int priority; the downloading flag is not stored.
        super.serialize(buffer);
        buffer.write(downloaded);
        buffer.write(priority);
    }

    @Override
    public void deserialize(ByteArray buffer) {
        super.deserialize(buffer);
        downloaded = buffer.readLong();
        priority = buffer.readInt();
    }

    @Override
    public int version() {
        return 0;
    }
}
