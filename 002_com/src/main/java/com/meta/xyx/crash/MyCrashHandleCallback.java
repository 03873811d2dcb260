/*
 * Bugly crash callback that, when crash handling starts, logs the crash type, error type, message
 * and stack under the "MetaCrash" tag and sends the same four values as a "crash" analytics event.
 * It adds nothing to the crash report itself: the returned map stays empty and the extra-data hook
 * returns null.
 */
package com.meta.xyx.crash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.log.L;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyCrashHandleCallback extends CrashReport.CrashHandleCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Names for the integer crash kinds; onCrashHandleStart logs and sends the raw crashType
     * without mapping it to these.
     */
    public static final int CRASHTYPE_JAVA_CRASH = 0;
    public static final int CRASHTYPE_JAVA_CATCH = 1;
    public static final int CRASHTYPE_NATIVE = 2;
    public static final int CRASHTYPE_U3D = 3;
    public static final int CRASHTYPE_ANR = 4;
    public static final int CRASHTYPE_COCOS2DX_JS = 5;
    public static final int CRASHTYPE_COCOS2DX_LUA = 6;

    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                  String errorMessage, String errorStack) {

        // When a replacement is registered through changeQuickRedirect, PatchProxy runs it and its
        // Map is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[]{crashType, errorType, errorMessage, errorStack}, this, changeQuickRedirect, false, 2258, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{crashType, errorType, errorMessage, errorStack}, this, changeQuickRedirect, false, 2258, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Map.class);
        }
        L.d("MetaCrash", new Object[]{"crash log from bugly : crashType=", crashType, ",errorType=", errorType,
                ",errorMessage=", errorMessage, ",errorStack=", errorStack});

        Map<String, String> map = new LinkedHashMap<>();

        Analytics.kind("crash")
                .put("crashType", crashType)
                .put("errorType", errorType)
                .put("errorMessage", errorMessage)
                .put("errorStack", errorStack)
                .send();

        return map;
    }

    @Override
    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        return null;
    }
}
