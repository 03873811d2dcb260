/*
 * Reports failures in the virtual app's process to AppPerformanceService as a failed action for
 * the initial package name. Each report is placed between startApp and appStartOver. Crashes are
 * also sent to GlobalExceptionHandler, and sendXCrashInfo also records them in XCrashInfo under
 * the process name.
 */
package core.meta.metaapp.clvoc.env;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.common.debug.GlobalExceptionHandler;
import core.meta.metaapp.common.serialize.item.XCrashInfo;

import meta.core.client.env.VirtualRuntime;

public class MetaRuntime extends VirtualRuntime {
    public static void onError(Throwable e){
        AppPerformanceService.get().startApp(sInitialPackageName);
        AppPerformanceService.get().actionFailed("OtherPerformance|ERROR", e);

        AppPerformanceService.get().appStartOver();
    }
    public static void onCrash(Throwable e){
        // Only crashes go to the global handler; onError records only the performance failure.
        GlobalExceptionHandler.sendException(e);
        AppPerformanceService.get().startApp(sInitialPackageName);
        AppPerformanceService.get().actionFailed("OtherPerformance|CRASH", e);

        AppPerformanceService.get().appStartOver();
    }
    public static void sendXCrashInfo(Throwable e) {
        if (e == null) return;
        // A failure in the crash report is ignored so the XCrashInfo record below still happens.
        try {
            onCrash(e);
        } catch (Throwable ignore) {
        }
        try {
            String processName = getProcessName();
            // Falls back to MetaCore's process name when the runtime has not set one yet.
            if (processName == null) {
                processName = MetaCore.get().getProcessName();
            }
            XCrashInfo.instance.add(processName, e);
        } catch (Throwable e2) {
            GlobalExceptionHandler.sendException(e2);
        }
    }

    // 未被调用，仅保留对crashWrap的引用
    private static void forMergeVATip(){
        crashWrap(null);
    }
}
