/*
 * A range of longs where begin is included and end is excluded, used for byte spans; it can be
 * written as an HTTP Range value and serialized as two longs. Both fields are volatile, and the
 * methods that read or write both ends are synchronized. The plain getters and setters are not
 * synchronized, so a pair of them is not atomic.
 */
package core.meta.metaapp.common.utils;

import core.meta.metaapp.common.serialize.base.IBytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;

public class Seg implements IBytesSer {
    protected volatile long begin;
    protected volatile long end;

    public Seg() {}

    public Seg(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /**
     * 根据 begin 和长度计算 end
     */
    public synchronized void setSize(long size) {
        // With begin 100 and size 50, end becomes 150.
        this.end = this.begin + size;
    }

    public synchronized void setRange(long newBegin, long newEnd) {
        begin = newBegin;
        end = newEnd;
    }

    public synchronized long getSize() {
        return end - begin;
    }

    public synchronized boolean isLegal() {
        // Empty or reversed ranges, such as [5,5) or [9,3), are not legal.
        return begin < end;
    }

    /**
     * Check if the range intersects with other range.
     */
    public synchronized boolean isIntersected(Seg other) {
        // The comparisons are inclusive, so touching ranges such as [0,10) and [10,20) count as
        // intersecting. The other range's fields are read without its lock.
        return begin <= other.end && end >= other.begin;
    }

    public synchronized String toHttpRange() {
        // The exclusive end becomes HTTP's inclusive last byte, so [0,100) gives "bytes=0-99".
        return "bytes=" + begin + "-" + (end - 1);
    }

    @Override
    public synchronized String toString() {
        return "[range=" + begin + "-" + end + "]";
    }

    @Override
    public void serialize(ByteArray bytes) {
        // The write order, begin then end, must match the read order in deserialize.
        bytes.write(begin);
        bytes.write(end);
    }

    @Override
    public void deserialize(ByteArray bytes) {
        this.begin = bytes.readLong();
        this.end = bytes.readLong();
    }

    @Override
    public int version() {
        return 0;
    }
}
