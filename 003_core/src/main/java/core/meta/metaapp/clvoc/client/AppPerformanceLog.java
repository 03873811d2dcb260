package core.meta.metaapp.clvoc.client;

import android.util.Log;

/**
 * Timing records of the host's app starts, kept by AppPerformanceService.
 */
public class AppPerformanceLog {
    private static final AppPerformanceLog sInstance = new AppPerformanceLog();

    public static AppPerformanceLog get() {
        return sInstance;
    }

    /**
     * The throwable with its stack, as a record of a failed action gives it.
     */
    public static String throwableToPerformanceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public void startApp(String packageName) {
        Services.performance.startApp(packageName);
    }

    public void actionNode(String name) {
        Services.performance.actionNode(name);
    }

    public void actionBegin(String name) {
        Services.performance.actionBegin(name);
    }

    public void actionEnd(String name) {
        Services.performance.actionEnd(name);
    }

    public void actionFailed(String name, Throwable e) {
        Services.performance.actionFailed(name, e);
    }

    public void appStartOver() {
        Services.performance.appStartOver();
    }
}
