package com.meta.plugin.installer.export;

import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.installer.export.interfaces.IInstallFactory;
import com.meta.plugin.installer.export.interfaces.INetInstaller;
import com.meta.plugin.installer.from.InstallerImports;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.plugin.loader.PluginLoader;

/**
 * Static facade over the installer plugin's ExportedFactory, set up like DownloadFactory: the
 * plugin is loaded, its factory created by name and its imports handed in, once, when this class
 * is first used.
 */
public class InstallFactory {

    public static final String FACTORY_CLASS_NAME = "com.meta.plugin.installer.export.ExportedFactory";
    private static final IInstallFactory factory;

    static {
        NativeFactory.Loader.active();
        Loader.active();
        InstallerImports.active();
        factory = (IInstallFactory) Loader.factory;
    }

    /**
     * A new installer for each download.
     */
    public static INetInstaller newNetInstaller() {
        return factory.newNetInstaller();
    }

    public static void testCode() {
        factory.testCode();
    }

    public static class Loader {

        private static final Object factory;

        static {
            if (MetaPlugin.context == null) {
                throw new RuntimeException("must call MetaPlugin.init(context) first");
            }
            try {
                PluginLoader.load("i7r.api");
                factory = Class.forName(FACTORY_CLASS_NAME).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public static void active() {
        }
    }
}
