/*
 * Little-endian conversion between byte arrays and 8-, 16-, 32- and 64-bit integers, with the
 * lowest byte at the lowest index. The readers assemble bytes starting at index and return 0 when
 * fewer bytes remain than the width needs, so a short buffer reads the same as a stored zero. The
 * writers split a value into bytes at index and return false without writing anything when the
 * buffer is too short. The unsigned writers also return false, again without writing, when the
 * value does not fit the width.
 */
package core.meta.metaapp.common.utils;

// 小端字节序转换
public class IntConvert
{
    /**
     * @param out source bytes
     * @param index offset of the first byte
     * @return convert binary data to unsigned integers
     **/
    public static long toU32(byte[] out, int index)
    {
        // Only the top byte is masked with 0xFFL, which turns the whole expression into a long and
        // keeps it unsigned, so bytes FF FF FF FF give 4294967295 rather than -1, and 01 02 03 04
        // give 0x04030201.
        return (out.length - index) < 4 ? 0 : (out[index] & 0xFF) | (out[index + 1] & 0xFF) << 8 | (out[index + 2] & 0xFF) << 16 | (out[index + 3] & 0xFFL) << 24;
    }

    public static int toU16(byte[] out, int index)
    {
        // Result is always in 0..65535; bytes 34 12 give 0x1234.
        return (out.length - index) < 2 ? 0 : (out[index] & 0xFF) | (out[index + 1] & 0xFF) << 8;
    }

    public static int toU8(byte[] out, int index)
    {
        return (out.length - index) < 1 ? 0 : (out[index] & 0xFF);
    }

    public static long toI64(byte[] out, int index)
    {
        // Bytes from index+3 upward use long masks because int shifts take their count modulo 32,
        // so a shift by 32 on an int would land on bit 0 instead.
        return (out.length - index) < 8 ? 0 : (out[index] & 0xFF) | (out[index + 1] & 0xFF) << 8 | (out[index + 2] & 0xFF) << 16 | (out[index + 3] & 0xFFL) << 24 |
                (out[index + 4] & 0xFFL) << 32 | (out[index + 5] & 0xFFL) << 40 | (out[index + 6] & 0xFFL) << 48 | (out[index + 7] & 0xFFL) << 56;
    }

    public static int toI32(byte[] out, int index)
    {
        // All-int arithmetic lets the top byte set the sign bit, so FF FF FF FF gives -1.
        return (out.length - index) < 4 ? 0 : (out[index] & 0xFF) | (out[index + 1] & 0xFF) << 8 | (out[index + 2] & 0xFF) << 16 | (out[index + 3] & 0xFF) << 24;
    }

    public static int toI16(byte[] out, int index)
    {
        // The short cast sign-extends bit 15, so bytes 00 80 give 0x8000, which becomes -32768.
        return (out.length - index) < 2 ? 0 : (short) ((out[index] & 0xFF) | (out[index + 1] & 0xFF) << 8);
    }

    public static int toI8(byte[] out, int index)
    {
        // The byte widens with its sign, so FF gives -1 and not 255.
        return (out.length - index) < 1 ? 0 : out[index];
    }

    /**
     * @param n value, must fit in the target width
     * @param b output buffer
     * @param index offset in the output buffer
     * @return convert  unsigned integers to binary data
     **/
    public static boolean toB_U32(long n, byte[] b, int index)
    {
        // A value outside 0..0xFFFFFFFF changes under the mask and is rejected; for example -1
        // masks to 4294967295.
        if (((n) & 0xffffffffL) != (n))
        {return false;}
        // 溢出
        if (b.length - index < 4)
        {return false;}
        b[index] = (byte) (n & 0xFF);
        b[index + 1] = (byte) ((n >> 8) & 0xFF);
        b[index + 2] = (byte) ((n >> 16) & 0xFF);
        b[index + 3] = (byte) ((n >> 24) & 0xFF);
        return true;
    }

    public static boolean toB_U16(int n, byte[] b, int index)
    {
        // Rejects negative values and anything above 0xFFFF.
        if (((n) & 0xffff) != (n))
        {return false;}
        // 溢出
        if (b.length - index < 2)
        {return false;}
        b[index] = (byte) (n & 0xFF);
        b[index + 1] = (byte) ((n >> 8) & 0xFF);
        return true;
    }

    public static boolean toB_U8(int n, byte[] b, int index)
    {
        // Rejects negative values and anything above 0xFF, so 256 and -1 both return false.
        if (((n) & 0xff) != (n))
        {return false;}

        // 溢出
        if (b.length - index < 1)
        {return false;}
        b[index] = (byte) (n & 0xFF);
        return true;
    }

    public static boolean toB_I64(long n, byte[] b, int index)
    {

        // There is no range check because the parameter type already matches the output width;
        // only the buffer length can fail.
        if (b.length - index < 8)
        {return false;}

        b[index] = (byte) (n & 0xFF);
        b[index + 1] = (byte) ((n >>> 8) & 0xFF);
        b[index + 2] = (byte) ((n >>> 16) & 0xFF);
        b[index + 3] = (byte) ((n >>> 24) & 0xFF);

        b[index + 4] = (byte) ((n >>> 32) & 0xFF);
        b[index + 5] = (byte) ((n >>> 40) & 0xFF);
        b[index + 6] = (byte) ((n >>> 48) & 0xFF);
        b[index + 7] = (byte) ((n >>> 56) & 0xFF);
        return true;
    }

    public static boolean toB_I32(int n, byte[] b, int index)
    {

        if (b.length - index < 4)
        {return false;}

        b[index] = (byte) (n & 0xFF);
        b[index + 1] = (byte) ((n >>> 8) & 0xFF);
        b[index + 2] = (byte) ((n >>> 16) & 0xFF);
        b[index + 3] = (byte) ((n >>> 24) & 0xFF);
        return true;
    }

    public static boolean toB_I16(short n, byte[] b, int index)
    {
        if (b.length - index < 2)
        {return false;}

        b[index] = (byte) (n & 0xFF);
        b[index + 1] = (byte) ((n >>> 8) & 0xFF);
        return true;
    }

    public static boolean toB_I8(byte n, byte[] b, int index)
    {

        if (b.length - index < 1)
        {return false;}

        b[index] = n;
        return true;

    }
}
