/*
 * Sends app-launch and event broadcasts to AnalyticsHelper; the "action" extra picks the recorder,
 * and "type" and "pkg" give its arguments. On an end-of-launch it also schedules a check on the
 * main thread ten seconds later. That check kills the previously tracked package when a different
 * one is now current. Package names are kept in static fields and pending timers in
 * LibCons.killHandler, so this state carries over from one broadcast to the next.
 */
package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import bridge.call.MActivityManager;

import com.meta.xyx.LibCons;
import com.meta.xyx.helper.AnalyticsHelper;

public class AnalyticsReceiver extends BroadcastReceiver {
    /**
     * Each constant is either an extra key or an action value, and senders must use the same
     * strings.
     */
    public static final String end_launch = "endLaunch";
    public static final String start_launch = "startLaunch";
    public static final String wechat_event = "wechat_event";
    public static final String event = "event";
    public static final String action = "action";
    public static final String type = "type";
    public static final String pkg = "pkg";

    /**
     * prePkgName is the package that the delayed check last kept. cureentPkgName is the package
     * from the latest end-of-launch.
     */
    private static String prePkgName = "";
    private static String cureentPkgName = "";


    @Override
    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getStringExtra(action);
        String strType = intent.getStringExtra(type);
        final String packageName = intent.getStringExtra(pkg);
        if (start_launch.equals(strAction)) {
            AnalyticsHelper.recordLaunchStart(packageName);
        } else if (end_launch.equals(strAction)) {
            AnalyticsHelper.recordLaunchEnd(packageName, "");

            //main thread , 5s
            final Handler handler = new Handler();
            // Both delayed posts use this Handler. It is created inside onReceive, so it is tied
            // to the main looper that receivers run on by default.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 5 * 1000);

            //main thread, 10s
            cureentPkgName = packageName;
            // The runnable reads the static cureentPkgName when it fires. Suppose A ends and then
            // B ends within ten seconds: B's broadcast cancels A's timers below. When B's check
            // runs, the previous package is killed and prePkgName becomes B.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!prePkgName.equals(cureentPkgName)) {
                        //kill pre app
                        try {
                            MActivityManager.killAppByPkg(prePkgName);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        prePkgName = packageName;
                    }
                }
            }, 10 * 1000);
            // Clearing the earlier Handler's callbacks means only the delayed tasks from the most
            // recent end-of-launch remain.
            if (LibCons.killHandler != null) {
                LibCons.killHandler.removeCallbacksAndMessages(null);
            }
            LibCons.killHandler = handler;
        } else if (event.equals(strAction)) {
            AnalyticsHelper.recordEvent(packageName, strType);
        } else if (wechat_event.equals(strAction)) {
            AnalyticsHelper.recordWechatAndShareEvent(strType);
        }
    }
}
