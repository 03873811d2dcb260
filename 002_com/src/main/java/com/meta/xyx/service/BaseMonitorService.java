package com.meta.xyx.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that only keeps the app's process up while it runs; the system starts it
 * again after killing it.
 */
public abstract class BaseMonitorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
