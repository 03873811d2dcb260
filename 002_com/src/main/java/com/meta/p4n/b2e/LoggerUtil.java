package com.meta.p4n.b2e;

import com.meta.plugin.loader.debug.Logger;

import java.io.PrintStream;

/**
 * Log lines of the plugins, "[name] message", through the loader's Logger. Nothing is printed
 * when isLog is false.
 */
public class LoggerUtil {

    private static final String TAG = "meta-plugin";

    /**
     * The simple name of the class whose constructor or static initializer is on the stack.
     */
    public static String autoName() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (element.getMethodName().contains("<")) {
                String className = element.getClassName();
                return className.substring(className.lastIndexOf('.') + 1);
            }
        }
        return TAG;
    }

    /**
     * A class gives its simple name, null the plugin tag, anything else its text.
     */
    public static String getName(Object obj) {
        if (obj == null) {
            return TAG;
        }
        return obj instanceof Class<?> ? ((Class<?>) obj).getSimpleName() : obj.toString();
    }

    public static void logInfo(boolean isLog, String name, Object[] objs) {
        new Logger(name, isLog).i(objs);
    }

    public static void logError(boolean isLog, String name, Object[] objs) {
        new Logger(name, isLog).e(objs);
    }

    public static void print(boolean isLog, String tag, PrintStream out, Object[] objs) {
        if (!isLog) {
            return;
        }
        StringBuilder builder = new StringBuilder("[").append(tag).append("]");
        for (Object obj : objs) {
            builder.append(' ').append(obj);
        }
        out.println(builder);
    }

    /**
     * Whatever the runnable throws reaches the caller; the time is logged either way.
     */
    public static void timeRun(boolean isLog, String tag, String name, Runnable runnable) {
        long start = System.currentTimeMillis();
        try {
            runnable.run();
        } finally {
            logInfo(isLog, tag, new Object[]{name, "took", (System.currentTimeMillis() - start) + "ms"});
        }
    }
}
