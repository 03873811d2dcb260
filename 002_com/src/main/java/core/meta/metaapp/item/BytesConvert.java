/*
 * Encodes booleans and integers into byte arrays little-endian, least significant byte first, and
 * decodes them back. Each toBytes writes at off and returns the byte count (1, 2, 4 or 8), which
 * ByteArray adds to its position. The overloads without off use offset 0. The to* decoders read
 * the same layout with no bounds check, while toUInt16 and toInt32 return 0 when the buffer is
 * null or too short.
 */
package core.meta.metaapp.item;

public class BytesConvert {
    private static final int BIT_OFF_1 = 8;
    /**
     * BYTE_MASK_k keeps only byte k of a shifted value. Decoding needs these masks because a
     * negative byte sign-extends when widened: (byte)0x80 becomes 0xffffff80 as an int.
     */
    private static long BYTE_MASK_0=0xffL,BYTE_MASK_1=0xff00L,BYTE_MASK_2=0xff0000L,BYTE_MASK_3=0xff000000L,
            BYTE_MASK_4=0xff00000000L,BYTE_MASK_5=0xff0000000000L,BYTE_MASK_6=0xff000000000000L,BYTE_MASK_7=0xff00000000000000L;

    public static int toBytes(boolean v, byte[] bytes) {
        return toBytes(v, bytes, 0);
    }

    public static int toBytes(boolean v, byte[] bytes, int off) {
        int idx = off;
        bytes[idx++] = (byte) (v ? 1 : 0);
        return idx - off;
    }

    public static int toBytes(byte v, byte[] bytes) {
        return toBytes(v, bytes, 0);
    }

    public static int toBytes(byte v, byte[] bytes, int off) {
        int idx = off;
        bytes[idx++] = v;
        return idx - off;
    }

    public static int toBytes(short v, byte[] bytes) {
        return toBytes(v, bytes, 0);
    }

    public static int toBytes(short v, byte[] bytes, int off) {
        int idx = off, n;
        // n is set to 0 inside the first expression and the next shift uses n + 1, so 0x1234 is
        // written as 0x34, 0x12.
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n = 0));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 1));
        return idx - off;
    }

    public static int toBytes(int v, byte[] bytes) {
        return toBytes(v, bytes, 0);
    }

    public static int toBytes(int v, byte[] bytes, int off) {
        int idx = off, n;
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n = 0));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 1));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 2));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 3));
        return idx - off;
    }

    public static int toBytes(long v, byte[] bytes) {
        return toBytes(v, bytes, 0);
    }

    public static int toBytes(long v, byte[] bytes, int off) {
        int idx = off, n;
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n = 0));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 1));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 2));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 3));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 4));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 5));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 6));
        bytes[idx++] = (byte) (v >> BIT_OFF_1 * (n + 7));
        return idx - off;
    }

    public static boolean toBool(byte[] bytes) {
        return toBool(bytes, 0);
    }

    public static boolean toBool(byte[] bytes, int off) {
        int idx = off;
        // Any non-zero byte reads as true.
        return bytes[idx++] == 0 ? false : true;
    }

    public static byte toByte(byte[] bytes) {
        return toByte(bytes, 0);
    }

    public static byte toByte(byte[] bytes, int off) {
        int idx = off;
        return bytes[idx++];
    }

    public static short toShort(byte[] bytes) {
        return toShort(bytes, 0);
    }

    public static short toShort(byte[] bytes, int off) {
        int idx = off, n;
        // Each widened byte is ANDed with a long mask, so the OR is a long and the cast keeps its
        // low 16 bits: {0x34, 0x12} gives 0x1234, and {0xff, 0xff} gives -1.
        return (short) (((short) bytes[idx++] << BIT_OFF_1 * (n = 0) & BYTE_MASK_0) | ((short) bytes[idx++] << BIT_OFF_1 * (n + 1) & BYTE_MASK_1));
    }

    public static int toInt(byte[] bytes) {
        return toInt(bytes, 0);
    }

    public static int toInt(byte[] bytes, int off) {
        int idx = off, n;
        // The top byte is masked to bits 24 to 31 as a long, and the int cast restores the sign:
        // {0x01, 0, 0, 0x80} gives 0x80000001, a negative int.
        return (int) (((int) bytes[idx++] << BIT_OFF_1 * (n = 0) & BYTE_MASK_0) | ((int) bytes[idx++] << BIT_OFF_1 * (n + 1) & BYTE_MASK_1) |
                ((int) bytes[idx++] << BIT_OFF_1 * (n + 2) & BYTE_MASK_2) | ((int) bytes[idx++] << BIT_OFF_1 * (n + 3) & BYTE_MASK_3));
    }

    public static long toLong(byte[] bytes) {
        return toLong(bytes, 0);
    }

    public static long toLong(byte[] bytes, int off) {
        int idx = off, n;
        return (((long) bytes[idx++] << BIT_OFF_1 * (n = 0) & BYTE_MASK_0) | ((long) bytes[idx++] << BIT_OFF_1 * (n + 1) & BYTE_MASK_1) |
                ((long) bytes[idx++] << BIT_OFF_1 * (n + 2) & BYTE_MASK_2) | ((long) bytes[idx++] << BIT_OFF_1 * (n + 3) & BYTE_MASK_3) |
                ((long) bytes[idx++] << BIT_OFF_1 * (n + 4) & BYTE_MASK_4) | ((long) bytes[idx++] << BIT_OFF_1 * (n + 5) & BYTE_MASK_5) |
                ((long) bytes[idx++] << BIT_OFF_1 * (n + 6) & BYTE_MASK_6) | ((long) bytes[idx++] << BIT_OFF_1 * (n + 7) & BYTE_MASK_7));
    }

    public static int toUInt16(byte[] buf, int off) {
        // Returns 0 for a null buffer or when fewer than 2 bytes lie at off. Otherwise the result
        // is unsigned, from 0 to 65535.
        return buf != null && off <= buf.length - 2 ? buf[off] & 0xff | (int) buf[off + 1] << 8 & 0xff00 : 0;
    }

    public static int toInt32(byte[] buf, int off) {
        // Same layout as toInt, but a short buffer gives 0 instead of an
        // ArrayIndexOutOfBoundsException. 0xff000000 is an int literal here, so the result stays
        // signed.
        return buf != null && off <= buf.length - 4 ? buf[off] & 0xff | (int) buf[off + 1] << 8 & 0xff00 | (int) buf[off + 2] << 16 & 0xff0000 | (int) buf[off + 3] << 24 & 0xff000000 : 0;
    }
}
