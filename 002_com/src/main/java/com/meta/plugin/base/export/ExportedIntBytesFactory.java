/*
 * Converts between primitive numbers and byte arrays. Signed integer and floating-point
 * conversions go through BinaryCodec, with floats and doubles carried as their IEEE 754 bit
 * patterns. The unsigned and offset-based single-byte variants are coded here in little-endian
 * order, lowest byte at offset. Their writers return false for an out-of-range value or a
 * too-short array, and their readers return 0 when the array is too short.
 */
package com.meta.plugin.base.export;

import com.meta.p4n.b2e.BinaryCodec;
import com.meta.plugin.base.export.interfaces.IIntBytesFactory;

public class ExportedIntBytesFactory implements IIntBytesFactory {
    /**
     * floatToIntBits collapses every NaN to one canonical bit pattern, so NaN payloads do not
     * survive a toB_F32 and toF32 round trip.
     */
    @Override
    public byte[] toB_F32(float value) {
        return BinaryCodec.toBytes(Float.floatToIntBits(value));
    }

    @Override
    public byte[] toB_F64(double value) {
        return BinaryCodec.toBytes(Double.doubleToLongBits(value));
    }

    @Override
    public boolean toB_I16(short value, byte[] bytes, int offset) {
        return BinaryCodec.writeI16(value, bytes, offset);
    }

    @Override
    public boolean toB_I32(int value, byte[] bytes, int offset) {
        return BinaryCodec.writeI32(value, bytes, offset);
    }

    @Override
    public boolean toB_I64(long value, byte[] bytes, int offset) {
        return BinaryCodec.writeI64(value, bytes, offset);
    }

    @Override
    public boolean toB_I8(byte value, byte[] bytes, int offset) {
        if (bytes.length - offset < 1) {
            return false;
        }
        bytes[offset] = value;
        return true;
    }

    /**
     * Rejects anything outside 0..65535 before touching the array, so a failed call writes
     * nothing. Example: 0x1234 at offset 0 stores 0x34 then 0x12, while 70000 or -1 returns false.
     */
    @Override
    public boolean toB_U16(int value, byte[] bytes, int offset) {
        if ((value & 0xFFFF) != value) {
            return false;
        }
        if (bytes.length - offset < 2) {
            return false;
        }
        bytes[offset] = (byte) (value & 0xFF);
        bytes[offset + 1] = (byte) ((value >> 8) & 0xFF);
        return true;
    }

    /**
     * Same rule for 0..4294967295: 0x01020304 is stored as 04 03 02 01, and -1L fails because
     * masking with 0xFFFFFFFF changes it.
     */
    @Override
    public boolean toB_U32(long value, byte[] bytes, int offset) {
        if ((value & 0xFFFFFFFFL) != value) {
            return false;
        }
        if (bytes.length - offset < 4) {
            return false;
        }
        bytes[offset] = (byte) (value & 0xFFL);
        bytes[offset + 1] = (byte) ((value >> 8) & 0xFFL);
        bytes[offset + 2] = (byte) ((value >> 16) & 0xFFL);
        bytes[offset + 3] = (byte) ((value >> 24) & 0xFFL);
        return true;
    }

    @Override
    public boolean toB_U8(int value, byte[] bytes, int offset) {
        // Masking keeps only the low byte, so the value is accepted only when it is already
        // 0..255; 256 masks to 0 and -1 masks to 255, and both are refused.
        int masked = value & 0xFF;
        if (masked != value) {
            return false;
        }
        if (bytes.length - offset < 1) {
            return false;
        }
        bytes[offset] = (byte) masked;
        return true;
    }

    @Override
    public Float toF32(byte[] bytes) {
        return Float.intBitsToFloat(BinaryCodec.readInt(bytes));
    }

    @Override
    public Double toF64(byte[] bytes) {
        return Double.longBitsToDouble(BinaryCodec.readLong(bytes, 0));
    }

    @Override
    public short toI16(byte[] bytes, int offset) {
        return BinaryCodec.readShort(bytes, offset);
    }

    @Override
    public int toI32(byte[] bytes, int offset) {
        return BinaryCodec.readInt(bytes, offset);
    }

    @Override
    public long toI64(byte[] bytes, int offset) {
        return BinaryCodec.readLong(bytes, offset);
    }

    /**
     * A zero result is ambiguous: it comes back both for a stored 0 and for an array too short to
     * hold the byte.
     */
    @Override
    public byte toI8(byte[] bytes, int offset) {
        if (bytes.length - offset < 1) {
            return 0;
        }
        return bytes[offset];
    }

    /**
     * Each byte is masked with 0xFFL before shifting so sign extension cannot leak into higher
     * bits; bytes FF 01 give 0x01FF = 511.
     */
    @Override
    public int toU16(byte[] bytes, int offset) {
        long r = 0;
        if (bytes.length - offset < 2) {
            return 0;
        }
        r |= (bytes[offset] & 0xFFL);
        r |= (bytes[offset + 1] & 0xFFL) << 8;
        return (int) (r & 0xFFFF);
    }

    /**
     * Returned as long because values up to 4294967295 do not fit a signed int; bytes FF FF FF FF
     * give 4294967295 rather than -1.
     */
    @Override
    public long toU32(byte[] bytes, int offset) {
        if (bytes.length - offset < 4) {
            return 0;
        }
        long r = bytes[offset] & 0xFFL;
        r |= (bytes[offset + 1] & 0xFFL) << 8;
        r |= (bytes[offset + 2] & 0xFFL) << 16;
        r |= (bytes[offset + 3] & 0xFFL) << 24;
        return r & 0xFFFFFFFFL;
    }

    @Override
    public int toU8(byte[] bytes, int offset) {
        if (bytes.length - offset < 1) {
            return 0;
        }
        int r = bytes[offset];
        return r & 0xFF;
    }

    /**
     * The array is sized to exactly Short.BYTES and the boolean from writeI16 is discarded, so the
     * caller gets no failure signal.
     */
    @Override
    public byte[] toB_I16(short value) {
        byte[] rst = new byte[Short.BYTES];
        BinaryCodec.writeI16(value, rst, 0);
        return rst;
    }

    @Override
    public byte[] toB_I32(int value) {
        byte[] rst = new byte[Integer.BYTES];
        BinaryCodec.writeI32(value, rst, 0);
        return rst;
    }

    @Override
    public byte[] toB_I64(long value) {
        byte[] rst = new byte[Long.BYTES];
        BinaryCodec.writeI64(value, rst, 0);
        return rst;
    }

    @Override
    public Short toI16(byte[] bytes) {
        return BinaryCodec.readShort(bytes, 0);
    }

    @Override
    public Integer toI32(byte[] bytes) {
        return BinaryCodec.readInt(bytes, 0);
    }

    @Override
    public Long toI64(byte[] bytes) {
        return BinaryCodec.readLong(bytes, 0);
    }

    @Override
    public byte[] toB_I8(byte value) {
        byte[] rst = new byte[Byte.BYTES];
        BinaryCodec.writeI8(value, rst, 0);
        return rst;
    }

    @Override
    public Byte toI8(byte[] bytes) {
        return BinaryCodec.readByte(bytes, 0);
    }
}
