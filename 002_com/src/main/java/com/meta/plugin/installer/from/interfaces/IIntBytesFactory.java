/*
 * Converts between byte arrays and fixed-width integer and floating-point values, each default
 * method forwarding to a matching static method in IntBytesFactoryDefaults together with this
 * instance, so an implementer can override any single conversion and keep the rest. Readers come
 * in two shapes: an offset form returning a primitive, and a whole-array form returning a boxed
 * type. Writers likewise either fill a caller's array at an offset and return a boolean, or return
 * an array of their own.
 */
package com.meta.plugin.installer.from.interfaces;

import com.meta.dexloader.core.IntBytesFactoryDefaults;

public interface IIntBytesFactory {
	String WARNING = "IIntBytesFactory not ready";


	/**
	 * Whole-array readers like this one return a boxed type, so unlike the offset readers they are
	 * able to return null.
	 */
	default Short toI16(final byte[] bytes) { return IntBytesFactoryDefaults.toI16(this, bytes); }

	default short toI16(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toI16(this, bytes, offset); }

	default Double toF64(final byte[] bytes) { return IntBytesFactoryDefaults.toF64(this, bytes); } // TODO, 对于 Float64，不知道字节长度时，是否应返回 null

	default Float toF32(final byte[] bytes) { return IntBytesFactoryDefaults.toF32(this, bytes); } // TODO, 对于 Float32，不知道字节长度时，是否应返回 null

	default Long toI64(final byte[] bytes) { return IntBytesFactoryDefaults.toI64(this, bytes); }

	default long toI64(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toI64(this, bytes, offset); }

	default int toI32(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toI32(this, bytes, offset); }

	default Integer toI32(final byte[] bytes) { return IntBytesFactoryDefaults.toI32(this, bytes); }

	default byte toI8(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toI8(this, bytes, offset); }

	default Byte toI8(final byte[] bytes) { return IntBytesFactoryDefaults.toI8(this, bytes); }

	/**
	 * Returns int because unsigned 16-bit values reach 65535, above short's maximum of 32767.
	 */
	default int toU16(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toU16(this, bytes, offset); }

	/**
	 * Returns int because unsigned 8-bit values reach 255, above byte's maximum of 127.
	 */
	default int toU8(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toU8(this, bytes, offset); }

	/**
	 * Returns long because an unsigned 32-bit value such as 4294967295 exceeds int's maximum of
	 * 2147483647.
	 */
	default long toU32(final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toU32(this, bytes, offset); }

	/**
	 * Offset writers put the value into the caller's array starting at offset and report their
	 * outcome as a boolean.
	 */
	default boolean toB_I16(final short value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_I16(this, value, bytes, offset); }

	default boolean toB_I32(final int value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_I32(this, value, bytes, offset); }

	default boolean toB_I64(final long value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_I64(this, value, bytes, offset); }

	default boolean toB_I8(final byte value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_I8(this, value, bytes, offset); }

	/**
	 * Takes an int so the whole unsigned 16-bit range up to 65535 can be passed.
	 */
	default boolean toB_U16(final int value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_U16(this, value, bytes, offset); }

	/**
	 * Takes a long so unsigned 32-bit values above 2147483647 can be passed.
	 */
	default boolean toB_U32(final long value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_U32(this, value, bytes, offset); }

	default boolean toB_U8(final int value, final byte[] bytes, int offset) { return IntBytesFactoryDefaults.toB_U8(this, value, bytes, offset); }

	/**
	 * Single-argument writers need no target array and hand back the encoded bytes.
	 */
	default byte[] toB_F64(final double value) { return IntBytesFactoryDefaults.toB_F64(this, value); }

	default byte[] toB_F32(final float value) { return IntBytesFactoryDefaults.toB_F32(this, value); }

	default byte[] toB_I64(final long value) { return IntBytesFactoryDefaults.toB_I64(this, value); }

	default byte[] toB_I32(final int value) { return IntBytesFactoryDefaults.toB_I32(this, value); }

	default byte[] toB_I16(final short value) { return IntBytesFactoryDefaults.toB_I16(this, value); }

	default byte[] toB_I8(final byte value) { return IntBytesFactoryDefaults.toB_I8(this, value); }
}
