/*
 * Tracks one byte range of a resumable HTTP download: the inherited begin and end bounds plus an
 * offset of bytes already fetched, a priority and a downloading flag. The next request always
 * starts at begin + downloaded, and the range is done when that sum equals end. Methods that read
 * several of these fields together are synchronized on the segment, so a worker clearing
 * downloading and a scheduler checking completion see one consistent state.
 */
package core.meta.metaapp.common.http;

import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.Seg;

/**
 * 用于断点续传和记录http下载进度的文件片
 * <p>
 * 带有优先级属性
 */
public class NetSeg extends Seg {

    private long downloaded; // 区间已下载个数
    private volatile int priority; // 优先级
    private boolean downloading; // 是否正在下载

    public int getPriority () {
        return priority;
    }

    public void setPriority (int priority) {
        this.priority = priority;
    }

    public long getDownloaded () {
        return downloaded;
    }

    public void setDownloaded (long downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Synchronized so concurrent writers on the same segment don't lose increments; the new total
     * is not checked against the range size.
     */
    public synchronized void addDownloaded (long count) {
        this.downloaded += count;
    }

    /**
     * Only moves the offset forward: a smaller value, such as an older saved count, is ignored, so
     * this method never makes progress go back.
     */
    public synchronized void syncDownloaded (long downloaded) {
        if (downloaded > this.downloaded) {
            this.downloaded = downloaded;
        }
    }

    public boolean isDownloading () {
        return downloading;
    }

    public void setDownloading (boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * 数据已经下载完成
     * 注：如果需要保证downloading为false的一瞬间才是真正完成，均需要获取对象锁!
     */
    public synchronized boolean isDataComplete () {
        return (getBegin() + downloaded) == getEnd();
    }

    /**
     * 数据已经下载完成且未分配
     * 注：如果需要保证downloading为false的一瞬间才是真正完成，均需要获取对象锁!
     */
    public synchronized boolean isComplete () {
        return !downloading && isDataComplete();
    }

    /**
     * 是否需要下载
     * 注：如果需要保证downloading为false的一瞬间才是真正完成，均需要获取对象锁!
     */
    public synchronized boolean isNeedToDownload () {
        return !downloading && (getBegin() + downloaded) < getEnd();
    }

    /**
     * RANGE[start,end]
     * 注：如果需要保证downloading为false的一瞬间才是真正完成，均需要获取对象锁!
     */
    public synchronized String getRequestRange () {
        // With begin 100, end 200 and 30 bytes done this gives bytes=130-199; the HTTP range end
        // is inclusive, so end - 1 is sent.
        return "bytes=" + (getBegin() + downloaded) + "-" + (getEnd() - 1);
    }

    // 序列化用
    public NetSeg () {
    }

    public NetSeg (Seg seg) {
        this(seg, 0);
    }

    public NetSeg (Seg seg, int priority) {
        this(seg.getBegin(), seg.getEnd(), 0, priority);
    }

    public NetSeg (long begin, long end) {
        this(begin, end, 0);
    }

    public NetSeg (long begin, long end, long downloaded) {
        this(begin, end, downloaded, 0);
    }

    public NetSeg (long begin, long end, long downloaded, int priority) {
        super(begin, end);
        this.downloaded = downloaded;
        this.priority = priority;
        downloading = false;
    }

    /**
     * Built through the no-arg constructor, so the copy is always idle whatever this segment's
     * downloading flag is.
     */
    @Override
    public synchronized NetSeg clone () {
        NetSeg seg = new NetSeg();
        seg.begin = begin;
        seg.end = end;
        seg.downloaded = downloaded;
        seg.priority = priority;
        return seg;
    }

    @Override
    public synchronized String toString () {
        return super.toString()
                + " (progress=" + downloaded + "/" + (getEnd() - getBegin())
                + ") <priority=" + priority + "> "
                + "<" + (downloading ? "downloading" : "idle") + ">";
    }

    /**
     * Order must match deserialize: parent fields, then downloaded as long, then priority as int;
     * downloading is not written, so a restored segment starts idle.
     */
    @Override
    public void serialize (ByteArray array) {
        super.serialize(array);
        array.write(downloaded);
        array.write(priority);
    }

    @Override
    public void deserialize (ByteArray array) {
        super.deserialize(array);
        downloaded = array.readLong();
        priority = array.readInt();
    }

    @Override
    public int version () {
        return 0;
    }
}
