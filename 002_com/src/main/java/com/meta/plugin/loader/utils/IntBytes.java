/*
 * Converts between little-endian byte sequences and Java integers of 8, 16, 32 and 64 bits, in
 * signed and unsigned forms. Readers return 0 when fewer bytes remain after offset than the width
 * needs, so a short buffer cannot be told apart from a stored zero. Writers first check that dst
 * has room and, for unsigned widths, that the value is in range. They return false without
 * touching dst when either check fails.
 */
package com.meta.plugin.loader.utils;

public class IntBytes {

    /**
     * Bytes are taken lowest first, so {0x01, 0x02, 0x03, 0x04} gives 0x04030201. The top byte is
     * masked as a long so that values from 0x80000000 up stay positive instead of sign-extending;
     * four 0xFF bytes give 4294967295.
     */
    public static long toU32(byte[] src, int offset) {
        if (src.length - offset < 4) return 0;
        long u32 = 0;
        u32 |= (src[offset] & 0xFF);
        u32 |= ((src[offset + 1] & 0xFF) << 8);
        u32 |= ((src[offset + 2] & 0xFF) << 16);
        u32 |= ((src[offset + 3] & 0xFFL) << 24);
        return u32 & 0xFFFFFFFFL;
    }

    public static int toU16(byte[] src, int offset) {
        if (src.length - offset < 2) return 0;
        int u16 = 0;
        u16 |= (src[offset] & 0xFF);
        u16 |= ((src[offset + 1] & 0xFF) << 8);
        return u16 & 0xFFFF;
    }

    public static int toU8(byte[] src, int offset) {
        if (src.length - offset < 1) return 0;
        return (src[offset] & 0xFF);
    }

    public static long toI64(byte[] src, int offset) {
        if (src.length - offset < 8) return 0L;
        long i64 = 0L;
        i64 |= (src[offset] & 0xFF);
        i64 |= ((src[offset + 1] & 0xFFL) << 8);
        i64 |= ((src[offset + 2] & 0xFFL) << 16);
        i64 |= ((src[offset + 3] & 0xFFL) << 24);
        i64 |= ((src[offset + 4] & 0xFFL) << 32);
        i64 |= ((src[offset + 5] & 0xFFL) << 40);
        i64 |= ((src[offset + 6] & 0xFFL) << 48);
        i64 |= ((src[offset + 7] & 0xFFL) << 56);
        return i64;
    }

    /**
     * Same byte order as toU32, but kept in an int, so a top bit of 1 makes the result negative:
     * four 0xFF bytes give -1.
     */
    public static int toI32(byte[] src, int offset) {
        if (src.length - offset < 4) return 0;
        int u32 = 0;
        u32 |= (src[offset] & 0xFF);
        u32 |= ((src[offset + 1] & 0xFF) << 8);
        u32 |= ((src[offset + 2] & 0xFF) << 16);
        u32 |= ((src[offset + 3] & 0xFF) << 24);
        return u32;
    }

    /**
     * The short cast restores the sign, so {0xFF, 0xFF} gives -1, whereas toU16 gives 65535.
     */
    public static int toI16(byte[] src, int offset) {
        if (src.length - offset < 2) return 0;
        int u16 = 0;
        u16 |= (src[offset] & 0xFF);
        u16 |= ((src[offset + 1] & 0xFF) << 8);
        return (short) u16;
    }

    public static int toI8(byte[] src, int offset) {
        if (src.length - offset < 1) return 0;
        return src[offset];
    }

    /**
     * The mask test rejects anything outside 0 to 4294967295, such as -1 or 4294967296.
     */
    public static boolean toB_U32(long srcU32, byte[] dst, int offset) {
        if ((srcU32 & 0xFFFFFFFFL) != srcU32) {
            return false;
        }

        if (dst.length - offset < 4) return false;

        dst[offset] = (byte) ((srcU32) & 0xFF);
        dst[offset + 1] = (byte) ((srcU32 >> 8) & 0xFF);
        dst[offset + 2] = (byte) ((srcU32 >> 16) & 0xFF);
        dst[offset + 3] = (byte) ((srcU32 >> 24) & 0xFF);

        return true;

    }

    /**
     * Rejects values outside 0 to 65535, so -1 fails, while 65535 writes two 0xFF bytes.
     */
    public static boolean toB_U16(int srcU16, byte[] dst, int offset) {
        if ((srcU16 & 0xFFFF) != srcU16) {
            return false;
        }

        if (dst.length - offset < 2) return false;

        dst[offset] = (byte) ((srcU16) & 0xFF);
        dst[offset + 1] = (byte) ((srcU16 >> 8) & 0xFF);

        return true;
    }

    public static boolean toB_U8(int srcU8, byte[] dst, int offset) {
        if ((srcU8 & 0xFF) != srcU8) {
            return false;
        }

        if (dst.length - offset < 1) return false;

        dst[offset] = (byte) srcU8;

        return true;
    }

    /**
     * Writes lowest byte first; e.g. -2 writes 0xFE followed by seven 0xFF bytes.
     */
    public static boolean toB_I64(long srcI64, byte[] dst, int offset) {
        if (dst.length - offset < 8) return false;

        dst[offset] = (byte) (srcI64 & 0xFF);
        dst[offset + 1] = (byte) ((srcI64 >>> 8) & 0xFF);
        dst[offset + 2] = (byte) ((srcI64 >>> 16) & 0xFF);
        dst[offset + 3] = (byte) ((srcI64 >>> 24) & 0xFF);

        dst[offset + 4] = (byte) ((srcI64 >>> 32) & 0xFF);
        dst[offset + 5] = (byte) ((srcI64 >>> 40) & 0xFF);
        dst[offset + 6] = (byte) ((srcI64 >>> 48) & 0xFF);
        dst[offset + 7] = (byte) ((srcI64 >>> 56) & 0xFF);

        return true;
    }

    public static boolean toB_I32(int srcI32, byte[] dst, int offset) {
        if (dst.length - offset < 4) return false;

        dst[offset] = (byte) (srcI32 & 0xFF);
        dst[offset + 1] = (byte) ((srcI32 >>> 8) & 0xFF);
        dst[offset + 2] = (byte) ((srcI32 >>> 16) & 0xFF);
        dst[offset + 3] = (byte) ((srcI32 >>> 24) & 0xFF);

        return true;
    }

    public static boolean toB_I16(short srcI16, byte[] dst, int offset) {
        if (dst.length - offset < 2) return false;

        dst[offset] = (byte) (srcI16 & 0xFF);
        dst[offset + 1] = (byte) ((srcI16 >>> 8) & 0xFF);

        return true;
    }

    public static boolean toB_I8(byte srcI8, byte[] dst, int offset) {
        if (dst.length - offset < 1) return false;

        dst[offset] = srcI8;

        return true;
    }

}
