package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meta.xyx.receiver.AnalyticsReceiver;

import core.meta.metaapp.clvoc.client.AppHolder;

import fake.ComponentDelegateWrapFE;

/**
 * A game's launch as the app's {@link AnalyticsReceiver} records it: it starts when the game's
 * application is created and ends when its first screen is resumed.
 */
public class PluginStatistics extends ComponentDelegateWrapFE {
    private static final PluginStatistics INSTANCE = new PluginStatistics();
    private boolean launching;

    public static PluginStatistics getInstall() {
        return INSTANCE;
    }

    @Override
    public void onApplicationCreate(Application application, int event) {
        if (event == 1) {
            launching = true;
            send(AnalyticsReceiver.start_launch, application.getPackageName());
        }
    }

    @Override
    public void onActivity(Activity activity, int event) {
        if (event == 6 && launching) {
            launching = false;
            send(AnalyticsReceiver.end_launch, activity.getPackageName());
        }
    }

    static void send(String action, String packageName) {
        AppHolder.get().sendBroadcast(new Intent("com.meta.xyx.ANALYTICS_RECEIVER")
                .putExtra(AnalyticsReceiver.action, action).putExtra(AnalyticsReceiver.pkg, packageName));
    }
}
