package com.meta.plugin.installer.from.interfaces;

public interface IIntBytesFactory {
	String WARNING = "IIntBytesFactory not ready";


	/**
	 * Boxed results can be null, which the primitive offset overloads cannot return.
	 */
	Short toI16(final byte[] bytes);

	short toI16(final byte[] bytes, int offset);

	Double toF64(final byte[] bytes); // TODO, 对于 Float64，不知道字节长度时，是否应返回 null

	Float toF32(final byte[] bytes); // TODO, 对于 Float32，不知道字节长度时，是否应返回 null

	Long toI64(final byte[] bytes);

	long toI64(final byte[] bytes, int offset);

	int toI32(final byte[] bytes, int offset);

	Integer toI32(final byte[] bytes);

	byte toI8(final byte[] bytes, int offset);

	Byte toI8(final byte[] bytes);

	int toU16(final byte[] bytes, int offset);

	/**
	 * Java has no unsigned types, so unsigned reads widen to a larger type: byte 0xFF is 255
	 * unsigned but -1 as a Java byte.
	 */
	int toU8(final byte[] bytes, int offset);

	long toU32(final byte[] bytes, int offset);

	/**
	 * These write into the caller's array at offset, while the forms without an offset return an
	 * array instead.
	 */
	boolean toB_I16(final short value, final byte[] bytes, int offset);

	boolean toB_I32(final int value, final byte[] bytes, int offset);

	boolean toB_I64(final long value, final byte[] bytes, int offset);

	boolean toB_I8(final byte value, final byte[] bytes, int offset);

	boolean toB_U16(final int value, final byte[] bytes, int offset);

	boolean toB_U32(final long value, final byte[] bytes, int offset);

	boolean toB_U8(final int value, final byte[] bytes, int offset);

	byte[] toB_F64(final double value);

	byte[] toB_F32(final float value);

	byte[] toB_I64(final long value);

	byte[] toB_I32(final int value);

	byte[] toB_I16(final short value);

	byte[] toB_I8(final byte value);
}
