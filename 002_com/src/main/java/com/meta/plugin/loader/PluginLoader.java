package com.meta.plugin.loader;

import com.meta.plugin.loader.debug.Logger;

/**
 * Loads a plugin by name before its factory class is looked up. In this build every plugin
 * (base "b2e.api", downloader "d8r.api", installer "i7r.api") is on the program's own class
 * path, so there is nothing to load: the factories' Class.forName finds them there.
 */
public class PluginLoader {

    private static final Logger LOG = new Logger(PluginLoader.class, true);

    public static void load(String name) {
        LOG.i("plugin", name, "is on the class path");
    }
}
