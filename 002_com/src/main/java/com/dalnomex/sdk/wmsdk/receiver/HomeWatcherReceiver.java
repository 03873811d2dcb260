/*
 * Keeps one receiver instance registered on the application context for the close-system-dialogs
 * broadcast and passes that broadcast's "reason" extra to every listener added through
 * addHomeKeyListener. Listeners and dispatch share one lock, so adding and notifying never
 * overlap. register can be called repeatedly; it creates and registers a new instance only when no
 * live one is held.
 */
package com.dalnomex.sdk.wmsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalnomex.sdk.wmsdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class HomeWatcherReceiver extends BroadcastReceiver {


    /**
     * Weak, so register treats a cleared reference as "not registered" and builds a fresh
     * receiver.
     */
    private static WeakReference<HomeWatcherReceiver> homeReceiverRef;
    private static final Object lock = new Object();

    /**
     * Keyed weakly by the caller's object: reusing a key replaces its listener, and an entry
     * vanishes once its key is no longer strongly reachable.
     */
    private static final WeakHashMap<Object, HomeKeyListener> listeners = new WeakHashMap<>();

    public HomeWatcherReceiver() {

    }

    public static void addHomeKeyListener(Object key, HomeKeyListener listener) {
        synchronized (lock) {
            listeners.put(key, listener);
        }
    }

    public static void register(Context context) {
        if (context == null) return;

        Logger.log("HomeReceiver", "registerHomeKeyReceiver");

        if (homeReceiverRef == null || homeReceiverRef.get() == null) {
            homeReceiverRef = new WeakReference<>(new HomeWatcherReceiver());
            IntentFilter filter = null;
            if (homeReceiverRef != null && homeReceiverRef.get() != null) {
                filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                try {
                    // If registration throws, the reference stays set, so later calls skip
                    // registering while that instance is still reachable.
                    context.getApplicationContext().registerReceiver(homeReceiverRef.get(), filter);
                } catch (Throwable throwable) {
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log("HomeReceiver", "onReceive: action: " + action);
        if (action != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = intent.getStringExtra("reason");
                Logger.log("HomeReceiver", "reason: " + reason);
                // Holding the lock while iterating keeps a concurrent add from modifying the map
                // mid-loop.
                synchronized (lock) {
                    if (!listeners.isEmpty()) {
                        for (HomeKeyListener listener : listeners.values()) {
                            if (listener != null) {
                                listener.onReasonReceived(reason);
                            }
                        }
                    }
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onReasonReceived(String reason);
    }
}
