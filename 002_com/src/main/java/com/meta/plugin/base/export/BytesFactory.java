/*
 * Static facade over byte-array comparison and string/byte conversion: every public method
 * forwards its arguments unchanged to one IBytesFactory instance and returns its result. That
 * instance is built reflectively by the nested Loader from the class named in FACTORY_CLASS_NAME,
 * after it checks MetaPlugin.context and loads the "b2e.api" plugin. MetaPlugin.init(context) must
 * run before the first use of this class, or class initialization fails.
 */
package com.meta.plugin.base.export;

import com.meta.plugin.base.export.interfaces.IBytesFactory;
import com.meta.plugin.base.from.BaseImports;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.plugin.loader.PluginLoader;

import java.nio.charset.Charset;

@SuppressWarnings("unused")
public class BytesFactory {
    static {
        // NativeFactory's loader is initialized first, then this class's Loader, then BaseImports,
        // whose own initializer also requires MetaPlugin.context.
        NativeFactory.Loader.active();
        Loader.active();
        BaseImports.active();
        // The cast throws ClassCastException here if the loaded class does not implement
        // IBytesFactory, which leaves BytesFactory unusable for the rest of the process.
        factory = (IBytesFactory) Loader.factory;
    }
    
    public static boolean isEquals(byte[] a, byte[] b) {
        return factory.isEquals(a, b);
    }
    
    public static boolean isEquals(byte[] a, int aos, byte[] b, int bos, int length) {
        return factory.isEquals(a, aos, b, bos, length);
    }
    
    public static int writeString(String src, byte[] dst, int pos) {
        return factory.writeString(src, dst, pos);
    }
    
    public static int writeString(String src, Charset charset, byte[] dst, int pos) {
        return factory.writeString(src, charset, dst, pos);
    }
    
    public static byte[] string2bytes(String msg) {
        return factory.string2bytes(msg);
    }
    
    public static String readString(byte[] bytes, int length) {
        return factory.readString(bytes, length);
    }
    
    public static String readString(Charset charset, byte[] bytes, int length) {
        return factory.readString(charset, bytes, length);
    }
    
    public static String bytes2string(byte[] bytes) {
        return factory.bytes2string(bytes);
    }
    
    private static final IBytesFactory factory;
    
    
    public static final String FACTORY_CLASS_NAME = "com.meta.plugin.base.export.ExportedBytesFactory";
    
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
