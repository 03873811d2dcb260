package com.meta.plugin.installer.from.interfaces;

import com.meta.dexloader.core.BytesFactoryDefaults;

import java.nio.charset.Charset;

/**
 * Interface fields are implicitly public static final, so WARNING here is one constant shared by
 * every implementer.
 */
public interface IBytesFactory {
	String WARNING = "IBytesFactory not ready";


	/**
	 * 将字节形式字符串转换为字符串
	 * @param byteString 字节形式字符串
	 * @return 字符串
	 */
	default String bytes2string(final byte[] byteString) { return BytesFactoryDefaults.$default$bytes2string(this, byteString); }


	/**
	 * 比较内容是否相等
	 * @param bytes 比较内容
	 * @param enBytes 比较内容2
	 * @param start 开始比较位置
	 * @param narrow 缩小比较大小
	 */
	default boolean isEquals(final byte[] bytes, int start, final byte[] enBytes, int enStart, int narrow) { return BytesFactoryDefaults.$default$isEquals(this, bytes, start, enBytes, enStart, narrow); }
	/**
	 * Short form of the comparison, with no start offsets and no narrow amount.
	 */
	default boolean isEquals(final byte[] bytes, final byte[] enBytes) { return BytesFactoryDefaults.$default$isEquals(this, bytes, enBytes); }


	/**
	 * 读字符串（Array）
	 * @param bytes 字节数组（字节串）
	 * @param offset 位置
	 * @return value 字符串
	 */
	default String readString(final byte[] bytes, int offset) { return BytesFactoryDefaults.$default$readString(this, bytes, offset); }

	default String readString(Charset charset, final byte[] bytes, int offset) { return BytesFactoryDefaults.$default$readString(this, charset, bytes, offset); }


	/**
	 * 写字符串（Array）
	 * @param value 字符串
	 * @param bytes 字节数组（字节串）
	 * @param offset 位置
	 * @return value 占字节数
	 */
	default int writeString(final String value, final byte[] bytes, int offset) { return BytesFactoryDefaults.$default$writeString(this, value, bytes, offset); }

	/**
	 * The returned byte count depends on the charset, since one character may encode to several
	 * bytes.
	 */
	default int writeString(final String value, final Charset charset, final byte[] bytes, int offset) { return BytesFactoryDefaults.$default$writeString(this, value, charset, bytes, offset); }

	/**
	 * 字符串（String）转换为字节串（ByteString）
	 */
	default byte[] string2bytes(final String value) { return BytesFactoryDefaults.$default$string2bytes(this, value); }


}
