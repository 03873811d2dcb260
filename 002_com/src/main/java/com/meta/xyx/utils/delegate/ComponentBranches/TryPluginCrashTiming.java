package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Application;

import com.meta.xyx.CrashHandler;

import fake.ComponentDelegateWrapFE;

/**
 * Debug builds: a game's crash is written down by {@link CrashHandler} before its process ends.
 */
public class TryPluginCrashTiming extends ComponentDelegateWrapFE {

    @Override
    public void onApplicationCreate(Application application, int event) {
        if (event == 1) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }
}
