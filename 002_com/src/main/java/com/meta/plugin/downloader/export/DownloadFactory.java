/*
 * Entry point to the downloader plugin. Its static initializer loads the native factory, then the
 * plugin through Loader, then the import bridges, and keeps Loader's factory as an
 * IDownloadFactory. The static methods delegate to that factory.
 */
package com.meta.plugin.downloader.export;

import com.meta.plugin.downloader.export.interfaces.IDownloadFactory;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.IDownloadTaskBuilder;
import com.meta.plugin.downloader.export.interfaces.IDownloadZipTaskBuilder;
import com.meta.plugin.downloader.from.DownloaderImports;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.plugin.loader.PluginLoader;

public class DownloadFactory {

    public static final String FACTORY_CLASS_NAME = "com.meta.plugin.downloader.export.ExportedFactory";
    private static final IDownloadFactory factory;

    static {
        // Each empty active() call forces its class's static initializer to run, in this exact
        // order, before the factory is read.
        NativeFactory.Loader.active();
        Loader.active();
        DownloaderImports.active();
        factory = (IDownloadFactory) Loader.factory;
    }

    public static IDownloadTaskBuilder newDownloadTaskBuilder() {
        return factory.newDownloadTaskBuilder();
    }

    public static IDownloadZipTaskBuilder newDownloadZipTaskBuilder() {
        return factory.newDownloadZipTaskBuilder();
    }

    public static IDownloadQueue newDownloadQueue() {
        return factory.newDownloadQueue();
    }

    public static void active() {
    }

    /**
     * Holds the plugin's factory instance, created once at class init.
     */
    public static class Loader {

        private static final Object factory;

        static {
            // MetaPlugin.init has to run first. Otherwise initialization throws, and later uses of
            // this class fail with NoClassDefFoundError.
            if (MetaPlugin.context == null) {
                throw new RuntimeException("must call MetaPlugin.init(context) first");
            } else {
                try {
                    PluginLoader.load("d8r.api");
                    // The factory class is looked up by name only after the plugin has been
                    // loaded. Any failure is rethrown wrapped in a RuntimeException.
                    factory = Class.forName(FACTORY_CLASS_NAME).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public static void active() {
        }
    }
}
