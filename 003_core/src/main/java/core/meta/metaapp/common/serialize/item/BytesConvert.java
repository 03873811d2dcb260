/*
 * Static little-endian conversions between primitives and byte arrays. Each toBytes writes at off,
 * lowest byte first, and returns how many bytes it wrote so that callers can advance a position.
 * Each reader takes the bytes from off in the same order. The two-argument forms use offset 0.
 * There are no bounds checks, so an array that is too small throws ArrayIndexOutOfBoundsException.
 */
package core.meta.metaapp.common.serialize.item;

public class BytesConvert {
    /**
     * Each mask keeps one byte lane of a long, so a sign-extended byte contributes only its own 8
     * bits.
     */
    private static long BYTE0_MASK = 0x00000000000000FFL;
    private static long BYTE1_MASK = 0x000000000000FF00L;
    private static long BYTE2_MASK = 0x0000000000FF0000L;
    private static long BYTE3_MASK = 0x00000000FF000000L;
    private static long BYTE4_MASK = 0x000000FF00000000L;
    private static long BYTE5_MASK = 0x0000FF0000000000L;
    private static long BYTE6_MASK = 0x00FF000000000000L;
    private static long BYTE7_MASK = 0xFF00000000000000L;

    public static int toBytes(boolean bl, byte[] b){
        return toBytes(bl, b, 0);
    }
    public static int toBytes(boolean bl, byte[] b,int off){
        // Booleans are stored as 1 or 0.
        b[off] = (byte) (bl ? 1 : 0);
        return 1;
    }
    public static int toBytes(byte bt, byte[] b){
        return toBytes(bt, b, 0);
    }
    public static int toBytes(byte bt, byte[] b,int off){
        b[off] = bt;
        return 1;
    }
    public static int toBytes(short s, byte[] b){
        return toBytes(s, b, 0);
    }
    public static int toBytes(short s, byte[] b,int off){
        // Stores the low byte first, so 0x1234 becomes 0x34 then 0x12.
        b[off++] = (byte) (s >> 0);
        b[off++] = (byte) (s >> 8);
        return 2;
    }
    public static int toBytes(int i, byte[] b){
        return toBytes(i, b, 0);
    }
    public static int toBytes(int i, byte[] b,int off){
        b[off++] = (byte) (i >> 0);
        b[off++] = (byte) (i >> 8);
        b[off++] = (byte) (i >> 16);
        b[off++] = (byte) (i >> 24);
        return 4;
    }
    public static int toBytes(long l, byte[] b){
        return toBytes(l, b, 0);
    }
    public static int toBytes(long l, byte[] b,int off){
        b[off++] = (byte) (l >> 0);
        b[off++] = (byte) (l >> 8);
        b[off++] = (byte) (l >> 16);
        b[off++] = (byte) (l >> 24);
        b[off++] = (byte) (l >> 32);
        b[off++] = (byte) (l >> 40);
        b[off++] = (byte) (l >> 48);
        b[off++] = (byte) (l >> 56);
        return 8;
    }
    public static boolean toBool(byte b[]){
        return toBool(b, 0);
    }
    public static boolean toBool(byte b[],int off){
        // Any non-zero byte counts as true.
        return b[off]!=0;
    }
    public static byte toByte(byte b[]){
        return toByte(b, 0);
    }
    public static byte toByte(byte b[],int off){
        return b[off];
    }
    public static short toShort(byte b[]){
        return toShort(b, 0);
    }
    public static short toShort(byte b[],int off){
        short result = 0;
        // b[off] is sign-extended to int before the shift, and the mask removes the extra one
        // bits. For example, byte 0xFF contributes 0xFF rather than -1.
        result |= (short) (b[off++] << 0 & BYTE0_MASK);
        result |= (short) (b[off++] << 8 & BYTE1_MASK);
        return result;
    }
    public static int toInt(byte b[]){
        return toInt(b, 0);
    }
    public static int toInt(byte b[],int off){
        int result = 0;
        result |= (int) (b[off++] << 0 & BYTE0_MASK);
        result |= (int) (b[off++] << 8 & BYTE1_MASK);
        result |= (int) (b[off++] << 16 & BYTE2_MASK);
        // The int shift is widened to long for the mask, and the cast back to int restores the top
        // bit. For example, bytes 00 00 00 80 give Integer.MIN_VALUE.
        result |= (int) (b[off++] << 24 & BYTE3_MASK);
        return result;
    }
    public static long toLong(byte b[]){
        return toLong(b, 0);
    }
    public static long toLong(byte b[],int off){
        long result = 0;
        result |= b[off++] << 0 & BYTE0_MASK;
        result |= b[off++] << 8 & BYTE1_MASK;
        result |= b[off++] << 16 & BYTE2_MASK;
        result |= b[off++] << 24 & BYTE3_MASK;
        // From byte 4 on, the byte is cast to long before the shift, because an int shift of 32 or
        // more wraps modulo 32. The first four lines stay in int, and their sign extension is
        // removed by the masks.
        result |= (long) b[off++] << 32 & BYTE4_MASK;
        result |= (long) b[off++] << 40 & BYTE5_MASK;
        result |= (long) b[off++] << 48 & BYTE6_MASK;
        result |= (long) b[off++] << 56 & BYTE7_MASK;
        return result;
    }
}
