package com.meta.xyx.utils;

import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * The app's download speed in KB/s since the previous call, from the bytes its uid received.
 */
public class NetWorkSpeedUtils {
    private static long sLastBytes;
    private static long sLastTime;

    public static synchronized int getNetSpeed(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        long now = SystemClock.elapsedRealtime();
        int speed = 0;
        if (sLastTime > 0 && now > sLastTime && bytes >= sLastBytes) {
            speed = (int) ((bytes - sLastBytes) * 1000 / (now - sLastTime) / 1024);
        }
        sLastBytes = bytes;
        sLastTime = now;
        return speed;
    }
}
