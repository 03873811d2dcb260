/*
 * Answers a web page's request for how long a package was in the foreground, using Android usage
 * statistics. outsidePlayTime checks the API level and usage-access permission, then aggregates
 * usage over the requested window. It hands the figure to runOnMainThread, whose callback sends it
 * to the page through loadJs under the name callbackFetchPkgPlayTime. A missing permission shows a
 * dialog through showFetchTimeDialog instead of failing. An old API level or a missing service
 * calls failFetchPkgPlayTime.
 */
package com.meta.xyx.view.webview.jsbridge;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.utils.UsageUtil;
import com.meta.xyx.view.webview.MetaWebView;

import java.util.Map;

public class JsBridgeCompat22<T extends Activity> extends JsBridge<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JsBridgeCompat22(T activity, MetaWebView webview) {
        super(activity, webview);
    }

    @Override
    protected void outsidePlayTime(long startTime, long endTime, String pkgName) {
        if (PatchProxy.isSupport(new Object[]{startTime, endTime, pkgName}, this, changeQuickRedirect, false, 12355, new Class[]{long.class, long.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{startTime, endTime, pkgName}, this, changeQuickRedirect, false, 12355, new Class[]{long.class, long.class, String.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (UsageUtil.checkPermission(mActivity)) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) mActivity.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
                if (usageStatsManager != null) {
                    // The aggregated map is keyed by package name and combines each package's
                    // stats over the window, so a package with no entry yields null below.
                    Map<String, UsageStats> statsMap = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime);
                    UsageStats usageStats = statsMap.get(pkgName);
                    // A package only counts as played if it was last used after startTime; for
                    // example, startTime 1000 with lastTimeUsed 900 reports 0 instead of
                    // foreground time from before the window.
                    if (usageStats != null && startTime < usageStats.getLastTimeUsed()) {
                        runOnMainThread((activity) -> {
                            if (PatchProxy.isSupport(new Object[]{pkgName, usageStats, activity}, this, changeQuickRedirect, false, 12357, new Class[]{String.class, UsageStats.class, Activity.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{pkgName, usageStats, activity}, this, changeQuickRedirect, false, 12357, new Class[]{String.class, UsageStats.class, Activity.class}, Void.TYPE);
                            } else {
                                // getTotalTimeInForeground is in milliseconds, so the page
                                // receives milliseconds.
                                loadJs("callbackFetchPkgPlayTime", pkgName, usageStats.getTotalTimeInForeground());
                            }
                        });
                    } else {
                        runOnMainThread((activity) -> {
                            if (PatchProxy.isSupport(new Object[]{pkgName, activity}, this, changeQuickRedirect, false, 12356, new Class[]{String.class, Activity.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{pkgName, activity}, this, changeQuickRedirect, false, 12356, new Class[]{String.class, Activity.class}, Void.TYPE);
                            } else {
                                loadJs("callbackFetchPkgPlayTime", pkgName, 0);
                            }
                        });
                    }
                } else {
                    failFetchPkgPlayTime();
                }
            } else {
                // Without usage access the user is asked to grant it rather than receiving a
                // failure.
                showFetchTimeDialog();
            }
        } else {
            failFetchPkgPlayTime();
        }
    }
}
