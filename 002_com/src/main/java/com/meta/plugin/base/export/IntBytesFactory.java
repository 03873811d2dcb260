/*
 * Static facade for converting between byte arrays and fixed-width numbers: every method forwards
 * to one IIntBytesFactory instance created from FACTORY_CLASS_NAME. The to* methods read a value,
 * either at the position pos in a larger array or from a whole array, in which case they return a
 * boxed type. The toB_* methods either write a value into a caller-supplied array at pos and
 * return a boolean, or return a new array. The instance is created lazily on first use of the
 * class, and MetaPlugin.init(context) must already have been called.
 */
package com.meta.plugin.base.export;

import com.meta.plugin.base.export.interfaces.IIntBytesFactory;
import com.meta.plugin.base.from.BaseImports;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.loader.MetaPlugin;
import com.meta.plugin.loader.PluginLoader;

@SuppressWarnings("unused")
public class IntBytesFactory {
    static {
        NativeFactory.Loader.active();
        Loader.active();
        BaseImports.active();
        // This assignment is the only write to the final field, and it happens once per class
        // load. Every method below reads the field with no null check, which relies on this block
        // having completed.
        factory = (IIntBytesFactory) Loader.factory;
    }
    
    /**
     * pos is passed through as given; no bounds check happens in this class, so range handling
     * depends entirely on the loaded implementation.
     */
    public static long toU32(byte[] bytes, int pos) {
        return factory.toU32(bytes, pos);
    }
    
    public static int toU16(byte[] bytes, int pos) {
        return factory.toU16(bytes, pos);
    }
    
    public static int toU8(byte[] bytes, int pos) {
        return factory.toU8(bytes, pos);
    }
    
    public static long toI64(byte[] bytes, int pos) {
        return factory.toI64(bytes, pos);
    }
    
    /**
     * Returns a boxed Long. If the implementation ever returns null, auto-unboxing at the call
     * site would throw NullPointerException. The same holds for the other boxed overloads here.
     */
    public static Long toI64(byte[] bytes) {
        return factory.toI64(bytes);
    }
    
    public static Double toF64(byte[] bytes) {
        return factory.toF64(bytes);
    }
    
    public static int toI32(byte[] bytes, int pos) {
        return factory.toI32(bytes, pos);
    }
    
    public static Integer toI32(byte[] bytes) {
        return factory.toI32(bytes);
    }
    
    public static Float toF32(byte[] bytes) {
        return factory.toF32(bytes);
    }
    
    public static short toI16(byte[] bytes, int pos) {
        return factory.toI16(bytes, pos);
    }
    
    public static Short toI16(byte[] bytes) {
        return factory.toI16(bytes);
    }
    
    public static byte toI8(byte[] bytes, int pos) {
        return factory.toI8(bytes, pos);
    }
    
    public static Byte toI8(byte[] bytes) {
        return factory.toI8(bytes);
    }
    
    /**
     * The boolean comes straight from the implementation, and dst is written in place. This class
     * neither checks nor interprets the result.
     */
    public static boolean toB_U32(long value, byte[] bytes, int pos) {
        return factory.toB_U32(value, bytes, pos);
    }
    
    public static boolean toB_U16(int value, byte[] bytes, int pos) {
        return factory.toB_U16(value, bytes, pos);
    }
    
    public static boolean toB_U8(int value, byte[] bytes, int pos) {
        return factory.toB_U8(value, bytes, pos);
    }
    
    public static boolean toB_I64(long value, byte[] bytes, int pos) {
        return factory.toB_I64(value, bytes, pos);
    }
    
    public static byte[] toB_I64(long value) {
        return factory.toB_I64(value);
    }
    
    public static byte[] toB_F64(double value) {
        return factory.toB_F64(value);
    }
    
    public static boolean toB_I32(int value, byte[] bytes, int pos) {
        return factory.toB_I32(value, bytes, pos);
    }
    
    public static byte[] toB_I32(int value) {
        return factory.toB_I32(value);
    }
    
    public static byte[] toB_F32(float value) {
        return factory.toB_F32(value);
    }
    
    public static boolean toB_I16(short value, byte[] bytes, int pos) {
        return factory.toB_I16(value, bytes, pos);
    }
    
    public static byte[] toB_I16(short value) {
        return factory.toB_I16(value);
    }
    
    public static boolean toB_I8(byte value, byte[] bytes, int pos) {
        return factory.toB_I8(value, bytes, pos);
    }
    
    public static byte[] toB_I8(byte value) {
        return factory.toB_I8(value);
    }
    
    private static final IIntBytesFactory factory;
    
    
    public static final String FACTORY_CLASS_NAME = "com.meta.plugin.base.export.ExportedIntBytesFactory";
    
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
                // Each facade class has its own Loader, and each calls
                // PluginLoader.load("b2e.api") independently on its first use.
                factory = aClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        public static void active() {}
    }
}
