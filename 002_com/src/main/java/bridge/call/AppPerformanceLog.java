/*
 * Passes each static call straight to the same-named method on AppPerformanceLog_.Method_, adding
 * no state, checks or ordering of its own. Any Throwable from the bridge reaches the caller.
 */
package bridge.call;

import bridgeAPI.AppPerformanceLog_;

public class AppPerformanceLog {
    public static void startApp(String packageName) throws Throwable {
        AppPerformanceLog_.Method_.startApp(packageName);
    }

    public static void actionNode(String node) throws Throwable {
        AppPerformanceLog_.Method_.actionNode(node);
    }

    public static void actionBegin(String node) throws Throwable {
        AppPerformanceLog_.Method_.actionBegin(node);
    }

    public static void actionEnd(String node) throws Throwable {
        AppPerformanceLog_.Method_.actionEnd(node);
    }

    /**
     * The Throwable e is handed over as data; it is not thrown here.
     */
    public static void actionFailed(String node, Throwable e) throws Throwable {
        AppPerformanceLog_.Method_.actionFailed(node, e);
    }

    public static void appStartOver() throws Throwable {
        AppPerformanceLog_.Method_.appStartOver();
    }
}
