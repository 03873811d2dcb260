package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Application;

import com.meta.xyx.mod.PluginResourceHook;

import fake.ComponentDelegateWrapFE;

/**
 * Before a game's application is created, its resources learn the app's own, so the app's views
 * shown inside the game find their resources.
 */
public class HookersPreparation extends ComponentDelegateWrapFE {

    @Override
    public void onApplicationCreate(Application application, int event) {
        if (event == 1) {
            PluginResourceHook.init(application);
        }
    }
}
