package com.meta.p4n.b2e;

import com.meta.plugin.loader.utils.Hash;
import com.meta.plugin.loader.utils.IntBytes;

import java.io.File;
import java.io.InputStream;

/**
 * Little-endian number codec and message digests for the base plugin's exported factories. The
 * numbers go through the loader's IntBytes and the digests through its Hash templates, so an
 * unknown algorithm name throws NullPointerException.
 */
public class BinaryCodec {

    public static byte readByte(byte[] bytes, int offset) {
        return (byte) IntBytes.toI8(bytes, offset);
    }

    public static short readShort(byte[] bytes, int offset) {
        return (short) IntBytes.toI16(bytes, offset);
    }

    public static int readInt(byte[] bytes) {
        return IntBytes.toI32(bytes, 0);
    }

    public static int readInt(byte[] bytes, int offset) {
        return IntBytes.toI32(bytes, offset);
    }

    public static long readLong(byte[] bytes, int offset) {
        return IntBytes.toI64(bytes, offset);
    }

    public static boolean writeI8(byte value, byte[] bytes, int offset) {
        return IntBytes.toB_I8(value, bytes, offset);
    }

    public static boolean writeI16(short value, byte[] bytes, int offset) {
        return IntBytes.toB_I16(value, bytes, offset);
    }

    public static boolean writeI32(int value, byte[] bytes, int offset) {
        return IntBytes.toB_I32(value, bytes, offset);
    }

    public static boolean writeI64(long value, byte[] bytes, int offset) {
        return IntBytes.toB_I64(value, bytes, offset);
    }

    public static byte[] toBytes(int value) {
        byte[] bytes = new byte[Integer.BYTES];
        writeI32(value, bytes, 0);
        return bytes;
    }

    public static byte[] toBytes(long value) {
        byte[] bytes = new byte[Long.BYTES];
        writeI64(value, bytes, 0);
        return bytes;
    }

    public static byte[] digest(String algorithm, byte[] content) {
        return Hash.ANY(algorithm).getBytes(content);
    }

    /**
     * The text is hashed as UTF-8.
     */
    public static byte[] digest(String algorithm, String text) {
        return Hash.ANY(algorithm).getBytes(text);
    }

    public static byte[] digest(String algorithm, File file) {
        return Hash.ANY(algorithm).getBytes(file);
    }

    public static byte[] digest(String algorithm, InputStream stream) {
        return Hash.ANY(algorithm).getBytes(stream);
    }

    /**
     * Hashes the bytes from start up to end, exclusive.
     */
    public static byte[] digest(String algorithm, File file, long start, long end) {
        return Hash.ANY(algorithm).getBytes(file, start, end);
    }
}
