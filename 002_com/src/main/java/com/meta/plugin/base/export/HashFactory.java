/*
 * Static facade for computing hashes: every overload forwards to one IHashFactory instance and
 * returns its result unchanged, either as a String whose letter case is chosen by upperCase or as
 * raw bytes. The input can be a byte array, text with an optional Charset, a File, a File range
 * given by begin and end, or an InputStream. The nested Loader creates the instance only after
 * MetaPlugin.context is set and PluginLoader.load("b2e.api") has run. The outer static block then
 * initializes BaseImports and casts the result.
 */
package com.meta.plugin.base.export;

import com.meta.plugin.base.export.interfaces.IHashFactory;
import com.meta.plugin.base.from.BaseImports;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.plugin.loader.PluginLoader;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

@SuppressWarnings("unused")
public class HashFactory {
    static {
        NativeFactory.Loader.active();
        Loader.active();
        BaseImports.active();
        // Loader.factory is declared as Object, so a type mismatch shows up only at this cast and
        // not inside Loader.
        factory = (IHashFactory) Loader.factory;
    }
    
    public static String hash(String algorithm, byte[] bytes, boolean upperCase) {
        return factory.hash(algorithm, bytes, upperCase);
    }
    
    public static String hash(String algorithm, String text, boolean upperCase) {
        return factory.hash(algorithm, text, upperCase);
    }
    
    public static String hash(String algorithm, String text, Charset charset, boolean upperCase) {
        return factory.hash(algorithm, text, charset, upperCase);
    }
    
    public static String hash(String algorithm, File file, boolean upperCase) {
        return factory.hash(algorithm, file, upperCase);
    }
    
    public static String hash(String algorithm, InputStream stream, boolean upperCase) {
        return factory.hash(algorithm, stream, upperCase);
    }
    
    /**
     * The begin and end offsets are passed through unchecked; this class does no bounds or
     * ordering check of its own.
     */
    public static String hash(String algorithm, File file, long begin, long end, boolean upperCase) {
        return factory.hash(algorithm, file, begin, end, upperCase);
    }
    
    public static byte[] hashBytes(String algorithm, byte[] bytes) {
        return factory.hashBytes(algorithm, bytes);
    }
    
    public static byte[] hashBytes(String algorithm, String text) {
        return factory.hashBytes(algorithm, text);
    }
    
    public static byte[] hashBytes(String algorithm, String text, Charset charset) {
        return factory.hashBytes(algorithm, text, charset);
    }
    
    public static byte[] hashBytes(String algorithm, File file) {
        return factory.hashBytes(algorithm, file);
    }
    
    public static byte[] hashBytes(String algorithm, InputStream stream) {
        return factory.hashBytes(algorithm, stream);
    }
    
    public static byte[] hashBytes(String algorithm, File file, long begin, long end) {
        return factory.hashBytes(algorithm, file, begin, end);
    }
    
    public static boolean valid(String text, int flag) {
        return factory.valid(text, flag);
    }
    
    private static final IHashFactory factory;
    
    
    /**
     * Class.forName resolves this name only after PluginLoader.load("b2e.api") has run in Loader's
     * initializer.
     */
    public static final String FACTORY_CLASS_NAME = "com.meta.plugin.base.export.ExportedHashFactory";
    
    public static void active() {}// triggers static initialization
    
    public static class Loader {
        private static final Object factory;
        
        static {
            // If anything in this initializer throws, the JVM wraps it in
            // ExceptionInInitializerError, and later uses of Loader or HashFactory fail with
            // NoClassDefFoundError. Calling MetaPlugin.init later does not make them usable again.
            if (MetaPlugin.context == null) {
                throw new RuntimeException("must call MetaPlugin.init(context) first");
            }
            try {
                PluginLoader.load("b2e.api");
                Class<?> aClass = Class.forName(FACTORY_CLASS_NAME);
                // Class.newInstance calls the public no-argument constructor and can rethrow a
                // checked exception without declaring it. The catch below wraps every Exception in
                // a RuntimeException.
                factory = aClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        public static void active() {}
    }
}
