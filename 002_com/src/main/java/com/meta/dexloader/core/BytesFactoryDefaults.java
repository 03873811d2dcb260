/*
 * Static fallbacks for the byte and string operations of IBytesFactory, each taking the factory
 * instance as self plus that operation's own arguments. Every one throws a RuntimeException with
 * the same message and never reads its arguments, so a call that reaches any of them fails instead
 * of returning a value.
 */
package com.meta.dexloader.core;

import com.meta.plugin.installer.from.interfaces.IBytesFactory;

import java.nio.charset.Charset;

/**
 * Only static members; final, so it cannot be subclassed.
 */
public final class BytesFactoryDefaults {

    public static boolean $default$isEquals(IBytesFactory self, byte[] lhs, byte[] rhs) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    public static int $default$writeString(IBytesFactory self, String str, byte[] to, int at) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    public static String $default$readString(IBytesFactory self, byte[] str, int at) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    public static byte[] $default$string2bytes(IBytesFactory self, String str) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    public static int $default$writeString(IBytesFactory self, String str, Charset charset, byte[] to, int at) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    public static String $default$readString(IBytesFactory self, Charset charset, byte[] str, int at) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    public static String $default$bytes2string(IBytesFactory self, byte[] bytes) {
        throw new RuntimeException("IBytesFactory not ready");
    }

    /**
     * The range overload takes a start offset into each array and one shared length, but throws
     * before any bounds are looked at.
     */
    public static boolean $default$isEquals(IBytesFactory self, byte[] lhs, int lhsFrom, byte[] rhs, int rhsFrom, int len) {
        throw new RuntimeException("IBytesFactory not ready");
    }

}
