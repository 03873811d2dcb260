package com.meta.xyx;

import android.content.res.AssetManager;
import android.content.res.Resources;

import bridge.call.MetaCore;

import com.meta.xyx.mod.PluginResourceHook;

/**
 * The app's own resources, theme and classes for the views it shows inside a game: the resources
 * that {@link PluginResourceHook} built over the app's package there, else the app's.
 */
public class ModResourceManager {
    private static Resources.Theme theme;
    private static Resources themeResources;

    public static Resources getResource() {
        return PluginResourceHook.resources_ != null ? PluginResourceHook.resources_ : MetaCore.getContext().getResources();
    }

    public static AssetManager getAssetManager() {
        return getResource().getAssets();
    }

    public static synchronized Resources.Theme getTheme() {
        Resources resources = getResource();
        if (theme == null || themeResources != resources) {
            themeResources = resources;
            theme = resources.newTheme();
            theme.applyStyle(R.style.AppTheme, true);
        }
        return theme;
    }

    public static ClassLoader getClassLoader() {
        return ModResourceManager.class.getClassLoader();
    }
}
