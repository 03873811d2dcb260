package com.meta.xyx.mod;

import android.content.res.Resources;

/**
 * What ContextWrapper.getResources answers in a game once {@link PluginResourceHook} hooked it:
 * the resources that hold the game's and the app's.
 */
public class ActivityContextF {

    public Resources getResources() {
        return PluginResourceHook.resources_;
    }
}
