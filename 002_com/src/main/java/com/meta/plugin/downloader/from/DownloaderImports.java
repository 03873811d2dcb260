/*
 * Connects host-side helper classes to a handler class found by name. At class initialization it
 * builds six bridge objects, each forwarding calls one to one to a static host factory: int/byte
 * conversion, install, native, hash, byte/string and logging. It then writes each bridge, and
 * MetaPlugin.context, into the handler's static fields by matching their declared types. Finally
 * it calls the handler's no-argument onComplete. All of this runs once, the first time the class
 * is initialized, usually through active(); any failure stops initialization with a
 * RuntimeException.
 */
package com.meta.plugin.downloader.from;

import android.content.Context;

import com.meta.plugin.base.export.BytesFactory;
import com.meta.plugin.base.export.HashFactory;
import com.meta.plugin.base.export.IntBytesFactory;
import com.meta.plugin.base.export.LoggerFactory;
import com.meta.plugin.installer.from.interfaces.IBytesFactory;
import com.meta.plugin.installer.from.interfaces.IHashFactory;
import com.meta.plugin.base.from.interfaces.IInstallFactory;
import com.meta.plugin.installer.from.interfaces.IIntBytesFactory;
import com.meta.plugin.installer.from.interfaces.ILoggerFactory;
import com.meta.plugin.installer.from.interfaces.INativeFactory;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.installer.export.InstallFactory;
import com.meta.plugin.loader.MetaPlugin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public class DownloaderImports {

    private static final String HANDLER_ON_COMPLETE_METHOD = "onComplete";
    private static final String HANDLER_CLASS_NAME = "com.meta.plugin.downloader.from.ImportHandler";

    static {
        // Forwards every numeric/byte conversion to IntBytesFactory with the arguments unchanged.
        // The buffer-and-offset overloads return the host's boolean result, and the boxed
        // single-buffer readers return the host's object as is.
        IIntBytesFactory bridgeIntBytesFactory = new IIntBytesFactory() {
            @Override
            public byte[] toB_I64(long var) {
                return IntBytesFactory.toB_I64(var);
            }

            @Override
            public byte[] toB_F64(double var) {
                return IntBytesFactory.toB_F64(var);
            }

            @Override
            public byte[] toB_F32(float var) {
                return IntBytesFactory.toB_F32(var);
            }

            @Override
            public byte[] toB_I32(int var) {
                return IntBytesFactory.toB_I32(var);
            }

            @Override
            public byte[] toB_I16(short var) {
                return IntBytesFactory.toB_I16(var);
            }

            @Override
            public byte[] toB_I8(byte var) {
                return IntBytesFactory.toB_I8(var);
            }

            @Override
            public boolean toB_I64(long var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_I64(var, buffer, offset);
            }

            @Override
            public boolean toB_I32(int var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_I32(var, buffer, offset);
            }

            @Override
            public boolean toB_I16(short var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_I16(var, buffer, offset);
            }

            @Override
            public boolean toB_I8(byte var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_I8(var, buffer, offset);
            }

            @Override
            public Double toF64(byte[] buffer) {
                return IntBytesFactory.toF64(buffer);
            }

            @Override
            public Float toF32(byte[] buffer) {
                return IntBytesFactory.toF32(buffer);
            }

            @Override
            public Long toI64(byte[] buffer) {
                return IntBytesFactory.toI64(buffer);
            }

            @Override
            public Integer toI32(byte[] buffer) {
                return IntBytesFactory.toI32(buffer);
            }

            @Override
            public Short toI16(byte[] buffer) {
                return IntBytesFactory.toI16(buffer);
            }

            @Override
            public Byte toI8(byte[] buffer) {
                return IntBytesFactory.toI8(buffer);
            }

            @Override
            public boolean toB_U32(long var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_U32(var, buffer, offset);
            }

            @Override
            public boolean toB_U16(int var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_U16(var, buffer, offset);
            }

            @Override
            public boolean toB_U8(int var, byte[] buffer, int offset) {
                return IntBytesFactory.toB_U8(var, buffer, offset);
            }

            @Override
            public long toU32(byte[] buffer, int offset) {
                return IntBytesFactory.toU32(buffer, offset);
            }

            @Override
            public int toU16(byte[] buffer, int offset) {
                return IntBytesFactory.toU16(buffer, offset);
            }

            @Override
            public int toU8(byte[] buffer, int offset) {
                return IntBytesFactory.toU8(buffer, offset);
            }

            // The offset overloads return primitives, while the single-argument ones above return
            // boxed values; each is passed straight through.
            @Override
            public long toI64(byte[] buffer, int offset) {
                return IntBytesFactory.toI64(buffer, offset);
            }

            @Override
            public int toI32(byte[] buffer, int offset) {
                return IntBytesFactory.toI32(buffer, offset);
            }

            @Override
            public short toI16(byte[] buffer, int offset) {
                return IntBytesFactory.toI16(buffer, offset);
            }

            @Override
            public byte toI8(byte[] buffer, int offset) {
                return IntBytesFactory.toI8(buffer, offset);
            }
        };
        // The install bridge exposes only testCode, forwarded to InstallFactory.
        IInstallFactory bridgeInstallFactory = new IInstallFactory() {
            @Override
            public void testCode() {
                InstallFactory.testCode();
            }
        };
        // Forwards the native calls to NativeFactory by the same names, with arguments unchanged
        // and no checks of their own.
        INativeFactory bridgeNativeFactory = new INativeFactory() {
            @Override
            public void s2S1P3(String configJsonPath) {
                NativeFactory.s2S1P3(configJsonPath);
            }

            @Override
            public boolean isN3IOR7(String supportType) {
                return NativeFactory.isN3IOR7(supportType);
            }

            @Override
            public void e5L4D2TO2R7(String mcId, String urlTemplate, String h4rId, String appId) {
                NativeFactory.e5L4D2TO2R7(mcId, urlTemplate, h4rId, appId);
            }

            @Override
            public void c3D2TO2(String[] commands) {
                NativeFactory.c3D2TO2(commands);
            }

            @Override
            public void d6L4D2TO2R7() {
                NativeFactory.d6L4D2TO2R7();
            }
        };
        // Each hashing overload takes an algorithm name plus one input source: a stream, a whole
        // file, a file range, bytes, or a string with or without a charset. Each passes every
        // argument, upperCase included, to HashFactory and returns its result.
        IHashFactory bridgeHashFactory = new IHashFactory() {
            @Override
            public byte[] hashBytes(String algorithm, InputStream inputStream) {
                return HashFactory.hashBytes(algorithm, inputStream);
            }

            @Override
            public String hash(String algorithm, String value, Charset charset, boolean upperCase) {
                return HashFactory.hash(algorithm, value, charset, upperCase);
            }

            @Override
            public byte[] hashBytes(String algorithm, File file) {
                return HashFactory.hashBytes(algorithm, file);
            }

            @Override
            public boolean valid(String algorithm, int byteLength) {
                return HashFactory.valid(algorithm, byteLength);
            }

            @Override
            public String hash(String algorithm, InputStream inputStream, boolean upperCase) {
                return HashFactory.hash(algorithm, inputStream, upperCase);
            }

            @Override
            public byte[] hashBytes(String algorithm, byte[] value) {
                return HashFactory.hashBytes(algorithm, value);
            }

            @Override
            public byte[] hashBytes(String algorithm, File file, long offset, long length) {
                return HashFactory.hashBytes(algorithm, file, offset, length);
            }

            @Override
            public String hash(String algorithm, String value, boolean upperCase) {
                return HashFactory.hash(algorithm, value, upperCase);
            }

            @Override
            public String hash(String algorithm, byte[] value, boolean upperCase) {
                return HashFactory.hash(algorithm, value, upperCase);
            }

            @Override
            public byte[] hashBytes(String algorithm, String value) {
                return HashFactory.hashBytes(algorithm, value);
            }

            @Override
            public String hash(String algorithm, File file, boolean upperCase) {
                return HashFactory.hash(algorithm, file, upperCase);
            }

            @Override
            public String hash(String algorithm, File file, long offset, long length, boolean upperCase) {
                return HashFactory.hash(algorithm, file, offset, length, upperCase);
            }

            @Override
            public byte[] hashBytes(String algorithm, String value, Charset charset) {
                return HashFactory.hashBytes(algorithm, value, charset);
            }
        };
        // Forwards string/byte conversion, string reads and writes at a buffer offset, and byte
        // comparisons to BytesFactory.
        IBytesFactory bridgeBytesFactory = new IBytesFactory() {
            @Override
            public byte[] string2bytes(String str) {
                return BytesFactory.string2bytes(str);
            }

            @Override
            public String bytes2string(byte[] bytes) {
                return BytesFactory.bytes2string(bytes);
            }

            @Override
            public int writeString(String value, byte[] buffer, int offset) {
                return BytesFactory.writeString(value, buffer, offset);
            }

            @Override
            public String readString(byte[] buffer, int offset) {
                return BytesFactory.readString(buffer, offset);
            }

            @Override
            public int writeString(String value, Charset charset, byte[] buffer, int offset) {
                return BytesFactory.writeString(value, charset, buffer, offset);
            }

            @Override
            public String readString(Charset charset, byte[] buffer, int offset) {
                return BytesFactory.readString(charset, buffer, offset);
            }

            @Override
            public boolean isEquals(byte[] bytes1, byte[] bytes2) {
                return BytesFactory.isEquals(bytes1, bytes2);
            }

            @Override
            public boolean isEquals(byte[] bytes1, int offset1, byte[] bytes2, int offset2, int length) {
                return BytesFactory.isEquals(bytes1, offset1, bytes2, offset2, length);
            }
        };
        // Forwards naming and logging calls to LoggerFactory; t receives a Runnable and passes it
        // on without running it here.
        ILoggerFactory bridgeLoggerFactory = new ILoggerFactory() {

            @Override
            public String autoName() {
                return LoggerFactory.autoName();
            }

            @Override
            public String getName(Object o) {
                return LoggerFactory.getName(o);
            }

            @Override
            public void e(boolean isError, String fileTag, Object[] msg) {
                LoggerFactory.e(isError, fileTag, msg);
            }

            @Override
            public void i(boolean isError, String fileTag, Object[] msg) {
                LoggerFactory.i(isError, fileTag, msg);
            }

            @Override
            public void print(boolean isError, String fileTag, PrintStream understream, Object[] msg) {
                LoggerFactory.print(isError, fileTag, understream, msg);
            }

            @Override
            public void t(boolean isError, String fileTag, String scope, Runnable run) {
                LoggerFactory.t(isError, fileTag, scope, run);
            }
        };
        // Any exception here, including reflection errors, is wrapped in a RuntimeException, so
        // class initialization fails as a whole.
        try {
            // The context check runs after the bridges are built but before any field is written,
            // because the context is injected below.
            if (MetaPlugin.context == null) {
                throw new RuntimeException("must call MetaPlugin.init(context) first");
            }
            // Class.forName with one argument uses the class loader that defined this class, so
            // the handler has to be visible to it.
            Class<?> importFactoryClass = Class.forName(HANDLER_CLASS_NAME);
            // Inject the bridges into the handler's static fields by type
            for (Field field : importFactoryClass.getDeclaredFields()) {
                // Fields are matched by exact type equality, so a field declared as a subtype or
                // supertype is skipped, and fields of other types are left alone. Several fields
                // of one type all receive the same object. set(null, …) requires static fields: an
                // instance field of a matching type throws NullPointerException, and a static
                // final one throws IllegalAccessException.
                if (field.getType() == IIntBytesFactory.class) {
                    // Needed so private fields of the handler can be written.
                    field.setAccessible(true);
                    field.set(null, bridgeIntBytesFactory);
                } else if (field.getType() == IInstallFactory.class) {
                    field.setAccessible(true);
                    field.set(null, bridgeInstallFactory);
                } else if (field.getType() == INativeFactory.class) {
                    field.setAccessible(true);
                    field.set(null, bridgeNativeFactory);
                } else if (field.getType() == IHashFactory.class) {
                    field.setAccessible(true);
                    field.set(null, bridgeHashFactory);
                } else if (field.getType() == IBytesFactory.class) {
                    field.setAccessible(true);
                    field.set(null, bridgeBytesFactory);
                } else if (field.getType() == ILoggerFactory.class) {
                    field.setAccessible(true);
                    field.set(null, bridgeLoggerFactory);
                } else if (field.getType() == Context.class) {
                    field.setAccessible(true);
                    // Fields of type Context receive the context stored by MetaPlugin.init.
                    field.set(null, MetaPlugin.context);
                }
            }
            // getDeclaredMethod with no parameter types finds only a no-argument onComplete
            // declared on the handler itself. invoke(null) requires it to be static. It runs after
            // every field is filled, so the handler sees all the bridges.
            Method method = importFactoryClass.getDeclaredMethod(HANDLER_ON_COMPLETE_METHOD);
            method.invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty; calling it only triggers the static initializer above the first time. Later calls do
     * nothing, or throw NoClassDefFoundError if that initialization failed.
     */
    public static void active() {
    }
}
