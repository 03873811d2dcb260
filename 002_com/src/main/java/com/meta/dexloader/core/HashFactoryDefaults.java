/*
 * Static fallbacks for IHashFactory hashing overloads. They take the message as an encoded string,
 * a raw string with a charset, a byte array, an input stream, a whole file or a file range, and
 * return either raw digest bytes or a string with an uppercase switch. Each method takes the
 * factory as self and throws a RuntimeException with the same message without touching its
 * arguments, so none of them produces a digest. The valid check on an algorithm and length also
 * throws instead of answering.
 */
package com.meta.dexloader.core;

import com.meta.plugin.installer.from.interfaces.IHashFactory;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class HashFactoryDefaults {

    public static byte[] $default$hashBytes(IHashFactory self, String algorithm, String encodedMessage) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static byte[] $default$hashBytes(IHashFactory self, String algorithm, String rawMessage, Charset charset) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static byte[] $default$hashBytes(IHashFactory self, String algorithm, InputStream rawStream) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static byte[] $default$hashBytes(IHashFactory self, String algorithm, File file) {
        throw new RuntimeException("IHashFactory not ready");
    }

    /**
     * Offset and length pick a byte range of the file, but the fallback throws before using them.
     */
    public static byte[] $default$hashBytes(IHashFactory self, String algorithm, File file, long offset, long length) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static String $default$hash(IHashFactory self, String algorithm, InputStream rawStream, boolean uppercase) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static String $default$hash(IHashFactory self, String algorithm, File file, boolean uppercase) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static String $default$hash(IHashFactory self, String algorithm, File file, long offset, long length, boolean uppercase) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static String $default$hash(IHashFactory self, String algorithm, String rawMessage, Charset charset, boolean uppercase) {
        throw new RuntimeException("IHashFactory not ready");
    }

    /**
     * This overload has the same shape as the probe that HashAlgorithms makes for each algorithm,
     * so if this fallback is what runs, loading that class throws.
     */
    public static String $default$hash(IHashFactory self, String algorithm, String encodedMessage, boolean uppercase) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static String $default$hash(IHashFactory self, String algorithm, byte[] rawMessage, boolean uppercase) {
        throw new RuntimeException("IHashFactory not ready");
    }

    public static byte[] $default$hashBytes(IHashFactory self, String algorithm, byte[] rawMessage) {
        throw new RuntimeException("IHashFactory not ready");
    }

    /**
     * Takes an algorithm name and a length to check, and throws like the rest.
     */
    public static boolean $default$valid(IHashFactory self, String algorithm, int length) {
        throw new RuntimeException("IHashFactory not ready");
    }

}
