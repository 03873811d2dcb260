/*
 * Declares paired number and byte-array conversions: toB_ methods encode, either into a caller
 * array at an offset with a boolean result or into a newly returned array, and to methods decode,
 * either from an offset or from the array alone. Unsigned 16- and 32-bit values are carried in the
 * next wider Java type, int and long.
 */
package com.meta.plugin.base.export.interfaces;

public interface IIntBytesFactory {
    byte[] toB_F32(float value);

    byte[] toB_F64(double value);

    boolean toB_I16(short value, byte[] bytes, int offset);

    boolean toB_I32(int value, byte[] bytes, int offset);

    boolean toB_I64(long value, byte[] bytes, int offset);

    boolean toB_I8(byte value, byte[] bytes, int offset);

    boolean toB_U16(int value, byte[] bytes, int offset);

    boolean toB_U32(long value, byte[] bytes, int offset);

    boolean toB_U8(int value, byte[] bytes, int offset);

    Float toF32(byte[] bytes);

    Double toF64(byte[] bytes);

    short toI16(byte[] bytes, int offset);

    int toI32(byte[] bytes, int offset);

    long toI64(byte[] bytes, int offset);

    byte toI8(byte[] bytes, int offset);

    int toU16(byte[] bytes, int offset);

    long toU32(byte[] bytes, int offset);

    int toU8(byte[] bytes, int offset);

    byte[] toB_I16(short value);

    byte[] toB_I32(int value);

    byte[] toB_I64(long value);

    Short toI16(byte[] bytes);

    Integer toI32(byte[] bytes);

    Long toI64(byte[] bytes);

    byte[] toB_I8(byte value);

    Byte toI8(byte[] bytes);
}
