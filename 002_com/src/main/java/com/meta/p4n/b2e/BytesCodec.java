package com.meta.p4n.b2e;

import java.nio.charset.Charset;

/**
 * Strings in byte arrays: a 4-byte little-endian length, then the encoded bytes. The forms
 * without a Charset use UTF-8.
 */
public class BytesCodec {

    public static byte[] string2bytes(String value) {
        return value.getBytes(Charsets.UTF_8);
    }

    public static String bytes2string(byte[] bytes) {
        return new String(bytes, Charsets.UTF_8);
    }

    public static int writeString(String value, byte[] bytes, int offset) {
        return writeString(value, Charsets.UTF_8, bytes, offset);
    }

    /**
     * Returns the bytes written, length prefix included, or -1 when they do not fit.
     */
    public static int writeString(String value, Charset charset, byte[] bytes, int offset) {
        byte[] data = value.getBytes(charset);
        if (bytes.length - offset < 4 + data.length) {
            return -1;
        }
        BinaryCodec.writeI32(data.length, bytes, offset);
        System.arraycopy(data, 0, bytes, offset + 4, data.length);
        return 4 + data.length;
    }

    public static String readString(byte[] bytes, int offset) {
        return readString(Charsets.UTF_8, bytes, offset);
    }

    /**
     * Returns null when the length prefix points past the array.
     */
    public static String readString(Charset charset, byte[] bytes, int offset) {
        int length = BinaryCodec.readInt(bytes, offset);
        if (length < 0 || bytes.length - offset - 4 < length) {
            return null;
        }
        return new String(bytes, offset + 4, length, charset);
    }

    public static boolean isEquals(byte[] first, byte[] second) {
        return first.length == second.length && isEquals(first, 0, second, 0, first.length);
    }

    /**
     * False also when either range runs past its array.
     */
    public static boolean isEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        if (first.length - firstOffset < length || second.length - secondOffset < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (first[firstOffset + i] != second[secondOffset + i]) {
                return false;
            }
        }
        return true;
    }
}
