package core.meta.metaapp.common.utils;

/**
 * Counts finished parts of a job against the number of parts it has.
 */
public class Counter {
    private int total;
    private int count = 0;

    public Counter() {
        this(0);
    }

    public Counter(int total) {
        this.total = total;
    }

    public synchronized void set(int total) {
        this.total = total;
    }

    /**
     * Parts still to finish.
     */
    public synchronized int get() {
        return total - count;
    }

    public synchronized void add() {
        count++;
    }

    /**
     * Marks one part finished and tells whether that was the last one.
     */
    public synchronized boolean countDown() {
        count++;
        return isDone();
    }

    public synchronized boolean isDone() {
        return count >= total;
    }
}
