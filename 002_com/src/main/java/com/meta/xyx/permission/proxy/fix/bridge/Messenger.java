package com.meta.xyx.permission.proxy.fix.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/** Carries {@link BridgeActivity}'s answer back to the waiting {@link RequestExecutor}. */
class Messenger extends BroadcastReceiver {
    private static final String ACTION = "com.meta.xyx.permission.bridge";

    private final Context context;
    private final Callback callback;

    Messenger(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    static void send(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION));
    }

    void register() {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
    }

    void unRegister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onCallback();
    }

    interface Callback {
        void onCallback();

        void onDestroyCallback();
    }
}
