/*
 * Starts a background service only while the "control_sync_time" toggle is on, and schedules a
 * repeating report of the device clock to analytics. startupIfIsTrunOn checks the toggle and
 * starts the service. onCreate then calls startTimerReportServer, which the static isStart flag
 * guards so that later service creations in the same process schedule no second timer.
 */
package com.meta.xyx.service;

import android.content.Context;
import android.content.Intent;

import com.meta.analytics.core.Analytics;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.LogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncMonitorService extends BaseMonitorService {

    /**
     * Set to true by the first schedule and never reset, so a recreated service does not add
     * another timer.
     */
    private static AtomicBoolean isStart = new AtomicBoolean(false);

    public static boolean isTurnOn() {
        return ToggleControl.getValue("control_sync_time", false);
    }

    public static void startupIfIsTrunOn(Context ctx) {
        if (!isTurnOn()) {
            return;
        }
        // Start failures are logged and reported here instead of reaching the caller.
        try {
            ctx.startService(new Intent(ctx, SyncMonitorService.class));
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTimerReportServer();
    }

    private void startTimerReportServer() {
        // getAndSet returns the previous value, so only the first caller sees false and goes on to
        // schedule.
        if (isStart.getAndSet(true)) {
            return;
        }
        // The first report runs after 10 ms, then every 1,800,000 ms (1000 * 60 * 30, thirty
        // minutes), on the Timer's own thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("clientTime", System.currentTimeMillis());
                Analytics.kind("sync_time").put(map).send();
            }
        }, 10, 1000 * (60 * 30));
    }
}
