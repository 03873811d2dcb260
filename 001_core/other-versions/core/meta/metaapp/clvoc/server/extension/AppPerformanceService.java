/*
 * Writes timing events for one app at a time as single log lines through Debug.logS, using one
 * shared instance from get(). startApp stores the package name that prefixes each later line. Each
 * action call then adds TAG, the sub tag, a bracketed marker, SEPARATOR and the current
 * millisecond time.
 */
package core.meta.metaapp.clvoc.server.extension;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.utils.Lazy;

import meta.core.helper.utils.Singleton;

public class AppPerformanceService extends IPerformanceService.Stub {
    protected static final Singleton<AppPerformanceService> gService = new Singleton<AppPerformanceService>() {
        @Override
        protected AppPerformanceService create() {
            return new AppPerformanceService();
        }
    };

    public static AppPerformanceService get() {
        return gService.get();
    }

    public static final String TAG = "shaheapp_log:";
    public static final String SEPARATOR = "###";
    public static final String OVER="shahe_log_over";

    private void log(String x)
    {
        if (x==null){
            return;
        }
        // Newlines become -n-, so multi-line text such as a failure string stays on one log line.
        Debug.logS(x.replace("\n","-n-"));
    }

    @Override
    public void actionNode(String subTag) {
        // With package demo.app, subTag load and time 1000, this logs
        // demo.app_shaheapp_log:load[node]###1000.
        log(current_package_name+"_"+TAG+subTag+"[node]"+SEPARATOR+System.currentTimeMillis());
    }

    @Override
    public void actionBegin(String subTag) {
        log(current_package_name+"_"+TAG+subTag+"[begin]"+SEPARATOR+System.currentTimeMillis());
    }

    @Override
    public void actionEnd(String subTag) {
        log(current_package_name+"_"+TAG+subTag+"[end]"+SEPARATOR+System.currentTimeMillis());
    }

    /**
     * Prints the stack trace, then logs the text Lazy builds from the throwable in place of a
     * fixed marker.
     */
    public void actionFailed(String subTag, Throwable e){
        e.printStackTrace();
        actionFailed(subTag,Lazy.throwableToPerformanceString(e));
    }

    @Override
    public void actionFailed(String subTag, String failedLog) {
        log(current_package_name+"_"+TAG+subTag+"["+failedLog+"]"+SEPARATOR+System.currentTimeMillis());
    }

    /**
     * Stays <not set> until startApp runs, and each call replaces it.
     */
    private String current_package_name="<not set>";
    @Override
    public void startApp(String packageName) {
        current_package_name=packageName;
    }

    @Override
    public void appStartOver() {
        // Unlike the action lines, this carries no separator or timestamp.
        log(current_package_name+"_"+OVER);
    }
}
