/*
 * Encodes booleans and integers into a byte array at an offset in little-endian order, and decodes
 * them back. Each toBytes returns how many bytes it wrote, so callers such as ByteArray can
 * advance their cursor. None of them checks bounds, so the array must have room from off onward.
 * The decoders widen each byte to long and mask it into place with the FF constants.
 */
package fake.utils;

public class BytesConvert {
    /**
     * FF0 to FF7 each keep one byte lane. Widening a byte to long sign-extends it (byte -1 becomes
     * all ones), and the mask trims it back to 0xFF at its position.
     */
    private static long FF0 = 0xFFL;
    private static long FF1 = 0xFF00L;
    private static long FF2 = 0xFF0000L;
    private static long FF3 = 0xFF000000L;
    private static long FF4 = 0xFF00000000L;
    private static long FF5 = 0xFF0000000000L;
    private static long FF6 = 0xFF000000000000L;
    private static long FF7 = 0xFF00000000000000L;


    /**
     * 转换成字节(byte[])
     * */
    public static int toBytes(boolean blv ,byte[] bytes){
        return toBytes(blv,bytes,0);
    }

    public static int toBytes(boolean blv ,byte[] bytes,int off){
        int l_ = 1;
        // Writes 1 for true and 0 for false.
        bytes[off] = (byte)(blv?1:0);
        return l_;
    }

    public static int toBytes(byte inx ,byte[] bytes){
        return toBytes(inx,bytes,0);
    }

    public static int toBytes(byte inx ,byte[] bytes,int off){
        int l_ = 1;
        bytes[off] = (byte)(inx>>0);
        return l_;
    }

    public static int toBytes(short inx,byte[] bytes){
        return toBytes(inx,bytes,0);
    }

    /**
     * Low byte first: 0x1234 becomes {0x34, 0x12}.
     */
    public static int toBytes(short inx,byte[] bytes,int off){
        int l_ = 2;
        bytes[off+0] = (byte)(inx>>0);
        bytes[off+1] = (byte)(inx>>8);
        return l_;
    }

    public static int toBytes(int inx,byte[] bytes){
        return toBytes(inx,bytes,0);
    }

    /**
     * 0x01020304 is stored as {0x04, 0x03, 0x02, 0x01}.
     */
    public static int toBytes(int inx,byte[] bytes,int off){
        int l_ = 4;
        int i_ = 0;
        bytes[off+(i_++)] = (byte)(inx>>0);
        bytes[off+(i_++)] = (byte)(inx>>8);
        bytes[off+(i_++)] = (byte)(inx>>16);
        bytes[off+(i_++)] = (byte)(inx>>24);
        return l_;
    }

    public static int toBytes(long inx,byte[] bytes){
        return toBytes(inx,bytes,0);
    }

    public static int toBytes(long inx,byte[] bytes,int off){
        int l_ = 8;
        int i_ = 0;
        bytes[off+(i_++)] = (byte)(inx>>0);
        bytes[off+(i_++)] = (byte)(inx>>8);
        bytes[off+(i_++)] = (byte)(inx>>16);
        bytes[off+(i_++)] = (byte)(inx>>24);
        bytes[off+(i_++)] = (byte)(inx>>32);
        bytes[off+(i_++)] = (byte)(inx>>40);
        bytes[off+(i_++)] = (byte)(inx>>48);
        bytes[off+(i_++)] = (byte)(inx>>56);
        return l_;
    }

    /**
     * 从字节(byte[])转换
     * */
    public static boolean toBool(byte[] bytes){
        return toBool(bytes, 0);
    }

    /**
     * Any nonzero byte is true.
     */
    public static boolean toBool(byte[] bytes, int off){
        return (bytes[off]==0?false:true);
    }

    public static byte toByte(byte[] bytes){
        return toByte(bytes,0);
    }

    public static byte toByte(byte[] bytes, int off){
        return bytes[off];
    }

    public static short toShort(byte[] bytes){
        return toShort(bytes,0);
    }

    /**
     * The |= narrows the masked long back to short, so {0xFF, 0x7F} gives 32767 and {0x00, 0x80}
     * gives -32768.
     */
    public static short toShort(byte[] bytes, int off){
        short inx = 0;
        inx |= ((long)bytes[off+0]<<0)  & FF0;
        inx |= ((long)bytes[off+1]<<8)  & FF1;
        return inx;
    }

    public static int toInt(byte[] bytes) {
        return toInt(bytes, 0);
    }

    /**
     * Bits are gathered as longs and narrowed by |=, so a top byte with its high bit set gives a
     * negative int: four 0xFF bytes give -1.
     */
    public static int toInt(byte[] bytes, int off){
        int inx = 0;
        int i_ = 0;
        inx |= ((long)bytes[off+(i_++)]<<0 )& FF0;
        inx |= ((long)bytes[off+(i_++)]<<8 )& FF1;
        inx |= ((long)bytes[off+(i_++)]<<16)& FF2;
        inx |= ((long)bytes[off+(i_++)]<<24)& FF3;
        return inx;
    }

    public static long toLong(byte[] bytes) {
        return toLong(bytes, 0);
    }

    /**
     * The FF7 mask keeps the top byte's high bit, which becomes the sign of the result.
     */
    public static long toLong(byte[] bytes, int off){
        long inx = 0;
        int i_ = 0;
        inx |= ((long)bytes[off+(i_++)]<<0 )& FF0;
        inx |= ((long)bytes[off+(i_++)]<<8 )& FF1;
        inx |= ((long)bytes[off+(i_++)]<<16)& FF2;
        inx |= ((long)bytes[off+(i_++)]<<24)& FF3;
        inx |= ((long)bytes[off+(i_++)]<<32)& FF4;
        inx |= ((long)bytes[off+(i_++)]<<40)& FF5;
        inx |= ((long)bytes[off+(i_++)]<<48)& FF6;
        inx |= ((long)bytes[off+(i_++)]<<56)& FF7;
        return inx;
    }


}
