/*
 * Measures wall-clock time from start(), reporting both the total elapsed time and the time since
 * the previous report as readable text.
 */
package fake.utils;

import java.util.Locale;

public class TimeWatch {

    private static final double HOUR_UNIT = 60d * 60d * 1000d;
    private static final double MIN_UNIT = 60d * 1000d;
    private static final double SEC_UNIT = 1000d;

    private static final long HOUR = 60 * 60 * 1000;
    private static final long MIN = 60 * 1000;
    private static final long SEC = 1000;

    private long startTime;
    private long cacheTime;

    /**
     * elapsed time since start and since the previous call
     */
    public String getTime() {
        long last = System.currentTimeMillis();
        String s = String.format("[t : %s | dt : %s]", toTimeString(last - startTime), toTimeString(last - cacheTime));
        // Resetting cacheTime makes dt relative to the last getTime or toString call, so logging
        // this object also moves that mark.
        cacheTime = last;
        return s;
    }

    @Override
    public String toString() {
        return getTime();
    }

    public long getStartTime() {
        return startTime;
    }

    public TimeWatch start() {
        cacheTime = startTime = System.currentTimeMillis();
        return this;
    }

    public boolean isTimeout(long timeOut) {
        long now = System.currentTimeMillis();
        // The comparison is strict: exactly timeOut ms elapsed is not yet a timeout.
        return (now - startTime) > timeOut;
    }

    /**
     * convert ms to string time
     *
     * @param duration millisecond
     */
    private String toTimeString(long duration) {
        // Units switch at 5 s, 5 min and 2 h (one hour shifted left by one): 4999 gives "4999 ms",
        // 12345 gives "12.35 sec", 5400000 gives "90.00 min".
        if (duration < 5 * 1000d) {
            return String.format("%s ms", duration);
        } else if (duration < (5 * 60 * 1000d)) {
            return String.format(Locale.ENGLISH, "%.2f sec", duration / SEC_UNIT);
        } else if (duration < (60 * 60 * 1000L << 1)) {
            return String.format(Locale.ENGLISH, "%.2f min", duration / MIN_UNIT);
        } else {
            return String.format(Locale.ENGLISH, "%.2f hour", duration / HOUR_UNIT);
        }
    }
}
