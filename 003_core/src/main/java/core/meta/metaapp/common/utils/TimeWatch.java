/*
 * A stopwatch: start records the start time, and each getTime call reports the time since start
 * and the time since the previous getTime, then moves that lap mark forward. Readings come from
 * Lazy.time(), while start uses System.currentTimeMillis(). Before start is called, startTime is
 * 0.
 */
package core.meta.metaapp.common.utils;

import java.util.Locale;

public class TimeWatch
{
    private static final double HOUR_UNIT = 60.0 * 60.0 * 1000.0;
    private static final double MIN_UNIT = 60.0 * 1000.0;
    private static final double SEC_UNIT = 1000.0;

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long MIN = 60 * 1000L;
    private static final long SEC = 1000L;
    private long startTime;
    private long cacheTime;

    public String getTime()
    {
        long t = Lazy.time();
        String r = String.format("[t : %s | dt : %s]", toTimeString(t - startTime), toTimeString(t - cacheTime));
        // Moving the mark here makes each dt a lap since the previous call.
        cacheTime = t;
        return r;
    }

    @Override
    public String toString()
    {
        // Calling toString, even from logging or string concatenation, also resets the lap.
        return this.getTime();
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public TimeWatch start()
    {
        startTime = System.currentTimeMillis();
        cacheTime = startTime;
        return this;
    }

    public boolean isTimeout(long time)
    {
        return (Lazy.time() - startTime) > time;
    }

    private String toTimeString(long t)
    {
        // The unit is chosen by size: 3000 gives "3000 ms", 7500 gives "7.50 sec", 600000 gives
        // "10.00 min", and anything from 2 hours up is shown in hours.
        if (t < 5 * SEC)
        {
            return String.format("%s ms", t);
        }
        else if (t < 5 * MIN)
        {
            return String.format(Locale.ENGLISH, "%.2f sec", ((double) t) / SEC_UNIT);
        }
        else if (t < 2 * HOUR)
        {
            return String.format(Locale.ENGLISH, "%.2f min", ((double) t) / MIN_UNIT);
        }
        else {
            return String.format(Locale.ENGLISH, "%.2f hour", ((double) t) / HOUR_UNIT);
        }
    }
}
