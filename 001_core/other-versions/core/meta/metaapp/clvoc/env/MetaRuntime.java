/*
 * Reports runtime errors and crashes to AppPerformanceService for the initial package, and records
 * crashes in XCrashInfo under the process name.
 */
package core.meta.metaapp.clvoc.env;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.common.debug.GlobalExceptionHandler;
import core.meta.metaapp.common.serialize.item.XCrashInfo;

import meta.core.client.env.VirtualRuntime;

public class MetaRuntime extends VirtualRuntime {
    public static void onError(Throwable err) {
        // Each report starts an entry for sInitialPackageName, records the failure under an ERROR
        // or CRASH label, and then calls appStartOver, in that order.
        AppPerformanceService.get().startApp(sInitialPackageName);
        AppPerformanceService.get().actionFailed("OtherPerformance|ERROR", err);
        AppPerformanceService.get().appStartOver();
    }
    public static void onCrash(Throwable fault) {
        GlobalExceptionHandler.sendException(fault);
        AppPerformanceService.get().startApp(sInitialPackageName);
        AppPerformanceService.get().actionFailed("OtherPerformance|CRASH", fault);
        AppPerformanceService.get().appStartOver();
    }

    public static void sendXCrashInfo(Throwable e) {
        if (null == e) {
            return;
        }
        // A failure while reporting is ignored, so the crash is still added to XCrashInfo.
        try {
            onCrash(e);
        } catch (Throwable ignored) {
        }
        try {
            // Uses the MetaCore process name when the runtime has none.
            String pkg = getProcessName();
            if (null == pkg) {
                pkg = MetaCore.get().getProcessName();
            }
            XCrashInfo.instance.add(pkg, e);
        } catch (Throwable ex) {
            GlobalExceptionHandler.sendException(ex);
        }
    }

    private static void forMergeVATip() {
        MetaRuntime.crashWrap(null);
    }

}
