package bridgeAPI;

import bridge.base.Config;
import bridge.base.MethodInvoker;

/**
 * The core's AppPerformanceLog, one MethodInvoker a method, each named and typed as the core method.
 */
public class AppPerformanceLog_ {

    public static class Method_ {

        private static final MethodInvoker startApp = MethodInvoker.create(Config.AppPerformanceLog, String.class);
        private static final MethodInvoker actionNode = MethodInvoker.create(Config.AppPerformanceLog, String.class);
        private static final MethodInvoker actionBegin = MethodInvoker.create(Config.AppPerformanceLog, String.class);
        private static final MethodInvoker actionEnd = MethodInvoker.create(Config.AppPerformanceLog, String.class);
        private static final MethodInvoker actionFailed = MethodInvoker.create(Config.AppPerformanceLog, String.class, Throwable.class);
        private static final MethodInvoker appStartOver = MethodInvoker.create(Config.AppPerformanceLog);

        public static void startApp(String packageName) throws Throwable {
            startApp.call(packageName);
        }

        public static void actionNode(String node) throws Throwable {
            actionNode.call(node);
        }

        public static void actionBegin(String node) throws Throwable {
            actionBegin.call(node);
        }

        public static void actionEnd(String node) throws Throwable {
            actionEnd.call(node);
        }

        public static void actionFailed(String node, Throwable e) throws Throwable {
            actionFailed.call(node, e);
        }

        public static void appStartOver() throws Throwable {
            appStartOver.call();
        }
    }
}
