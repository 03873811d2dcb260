package com.meta.plugin.loader;

import android.content.Context;

/**
 * The host's context for the plugins. Every plugin factory refuses to load until init has run.
 */
public class MetaPlugin {

    public static volatile Context context;

    public static void init(Context context) {
        MetaPlugin.context = context;
    }
}
