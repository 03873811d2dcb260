/*
 * Static facade for logging: info, error and timed-run messages, printing to a given PrintStream,
 * and deriving names. Every method forwards to one ILoggerFactory instance that the nested Loader
 * creates reflectively after loading the "b2e.api" plugin. The class can be used only after
 * MetaPlugin.init(context) has been called.
 */
package com.meta.plugin.base.export;

import com.meta.plugin.base.export.interfaces.ILoggerFactory;
import com.meta.plugin.base.from.BaseImports;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.plugin.loader.PluginLoader;

import java.io.PrintStream;

@SuppressWarnings("unused")
public class LoggerFactory {
    static {
        NativeFactory.Loader.active();
        Loader.active();
        BaseImports.active();
        factory = (ILoggerFactory) Loader.factory;
    }
    
    /**
     * The arguments parameter is a plain Object[] rather than varargs, so callers must build the
     * array themselves. The array and the format string are handed over without being checked.
     */
    public static void i(boolean toToast, String format, Object[] objects) {
        factory.i(toToast, format, objects);
    }
    
    public static void e(boolean toToast, String format, Object[] objects) {
        factory.e(toToast, format, objects);
    }
    
    /**
     * The Runnable is passed through unchanged; whether and when it runs is decided by the loaded
     * implementation.
     */
    public static void t(boolean toToast, String tag, String desc, Runnable runnable) {
        factory.t(toToast, tag, desc, runnable);
    }
    
    public static void print(boolean err, String tag, PrintStream host, Object[] objects) {
        factory.print(err, tag, host, objects);
    }
    
    /**
     * The host object is forwarded as-is, and the name returned is whatever the implementation
     * produces.
     */
    public static String getName(Object host) {
        return factory.getName(host);
    }
    
    public static String autoName() {
        return factory.autoName();
    }
    
    private static final ILoggerFactory factory;
    
    
    public static final String FACTORY_CLASS_NAME = "com.meta.plugin.base.export.ExportedLoggerFactory";
    
    public static void active() {}// triggers static initialization
    
    public static class Loader {
        private static final Object factory;
        
        static {
            if (MetaPlugin.context == null) {
                throw new RuntimeException("must call MetaPlugin.init(context) first");
            }
            try {
                PluginLoader.load("b2e.api");
                Class<?> aClass = Class.forName(FACTORY_CLASS_NAME);
                factory = aClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        public static void active() {}
    }
}
