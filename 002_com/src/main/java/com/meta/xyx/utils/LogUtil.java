package com.meta.xyx.utils;

import android.content.Context;
import android.util.Log;

import com.meta.xyx.MyApp;
import com.meta.xyx.lib.LibBuildConfig;

import java.io.File;
import java.io.FileWriter;

/** The app's log: writes only in debug builds or while the tag MetaApp is loggable at DEBUG. */
public class LogUtil {
    private static final String TAG = "MetaApp";
    private static long sLastMethodTime;

    public static boolean isLog() {
        return LibBuildConfig.DEBUG || Log.isLoggable(TAG, Log.DEBUG);
    }

    /** Debug helpers that show their results to the tester (notifications, test menus). */
    public static boolean isLogToNotify() {
        return isLog();
    }

    public static void d(String msg) {
        if (isLog()) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msgs) {
        if (isLog()) Log.d(tag, join(msgs));
    }

    public static void i(String tag, Object... msgs) {
        if (isLog()) Log.i(tag, join(msgs));
    }

    public static void w(String tag, Throwable t) {
        if (isLog()) Log.w(tag, t);
    }

    public static void e(String msg) {
        if (isLog()) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        if (isLog()) Log.e(TAG, String.valueOf(t), t);
    }

    /** System.out, as the code's "s" logs were read on the console. */
    public static void s(String msg) {
        if (isLog()) System.out.println(msg);
    }

    /** Logs the time since the previous call, to follow slow start-up steps. */
    public static void printMethodTime(String method) {
        long now = System.currentTimeMillis();
        if (isLog()) Log.d(TAG, method + " +" + (sLastMethodTime == 0 ? 0 : now - sLastMethodTime) + "ms");
        sLastMethodTime = now;
    }

    public static void writeLogToFile(Context context, String content) {
        writeLogToFile(context, content, context.getClass().getSimpleName());
    }

    public static void writeLogToFile(String content, String fileName) {
        writeLogToFile(MyApp.mContext, content, fileName);
    }

    /** Appends to files/log/<fileName>.log. */
    private static void writeLogToFile(Context context, String content, String fileName) {
        if (!isLog() || context == null) return;
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, fileName + ".log"), true)) {
            writer.write(content + "\n");
        } catch (Exception e) {
            Log.e(TAG, "writeLogToFile", e);
        }
    }

    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(msg);
        }
        return sb.toString();
    }
}
