package com.meta.dexloader.core;

import com.meta.plugin.installer.from.interfaces.IIntBytesFactory;

public final class IntBytesFactoryDefaults {
    /**
     * Forms that take a buffer and an offset read from that position. Here the offset is never
     * checked and no byte of input is read.
     */
    public static int toU16(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    /**
     * The toB_ forms that take a target buffer and an offset declare a boolean result. This one
     * throws before b is touched, so the buffer stays unchanged.
     */
    public static boolean toB_U16(IIntBytesFactory iIntBytesFactory, int num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static short toI16(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static boolean toB_I16(IIntBytesFactory iIntBytesFactory, short num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static int toU8(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static boolean toB_U8(IIntBytesFactory iIntBytesFactory, int num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static byte toI8(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static boolean toB_I8(IIntBytesFactory iIntBytesFactory, byte num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static int toI32(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static boolean toB_I32(IIntBytesFactory iIntBytesFactory, int num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static long toI64(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static boolean toB_I64(IIntBytesFactory iIntBytesFactory, long num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    /**
     * The whole-array forms declare boxed results such as Long, but no value, null included, is
     * ever returned, because the call throws.
     */
    public static Long toI64(IIntBytesFactory iIntBytesFactory, byte[] b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    /**
     * Forms that take a single value declare a new byte array as their result, yet no array is
     * allocated before the throw.
     */
    public static byte[] toB_I64(IIntBytesFactory iIntBytesFactory, long l) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static Integer toI32(IIntBytesFactory iIntBytesFactory, byte[] b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static byte[] toB_I32(IIntBytesFactory iIntBytesFactory, int i) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static Short toI16(IIntBytesFactory iIntBytesFactory, byte[] b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static byte[] toB_I16(IIntBytesFactory iIntBytesFactory, short s) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static Byte toI8(IIntBytesFactory iIntBytesFactory, byte[] b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static byte[] toB_I8(IIntBytesFactory iIntBytesFactory, byte b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    /**
     * The floating-point forms take the same whole-array or single-value shapes and fail the same
     * way.
     */
    public static Float toF32(IIntBytesFactory iIntBytesFactory, byte[] b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static byte[] toB_F32(IIntBytesFactory iIntBytesFactory, float f) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static Double toF64(IIntBytesFactory iIntBytesFactory, byte[] b) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static byte[] toB_F64(IIntBytesFactory iIntBytesFactory, double d) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    /**
     * The declared result is a long rather than an int, which is wide enough for the full unsigned
     * 32-bit range.
     */
    public static long toU32(IIntBytesFactory iIntBytesFactory, byte[] input, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }

    public static boolean toB_U32(IIntBytesFactory iIntBytesFactory, long num, byte[] b, int offset) {
        throw new RuntimeException("IIntBytesFactory not ready");
    }
}
