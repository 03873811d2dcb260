package com.meta.plugin.installer.from.interfaces;

import com.meta.dexloader.core.HashFactoryDefaults;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface IHashFactory {
	String WARNING = "IHashFactory not ready";


	/**
	 * Hash 算法（文件）
	 * @param algorithmJavaName 算法 Java 名称
	 * @param value 文件
	 * @param start 开始位置（可选）
	 * @param end 结束位置（可选）
	 * @param toUpperCase 是否转为大写
	 * @return HashValue 哈希值（文本形式）
	 */
	default String hash(final String algorithmJavaName, final File value, long start, long end, boolean toUpperCase) { return HashFactoryDefaults.$default$hash(this, algorithmJavaName, value, start, end, toUpperCase); }

	/**
	 * Overload without the optional start and end positions.
	 */
	default String hash(final String algorithmJavaName, final File value, boolean toUpperCase) { return HashFactoryDefaults.$default$hash(this, algorithmJavaName, value, toUpperCase); }

	/**
	 * Hash 算法（文本）
	 * @param algorithmJavaName 算法 Java 名称
	 * @param value 文本
	 * @param encoding 文本编码（可选）
	 * @param toUpperCase 是否转为大写
	 * @return HashValue 哈希值（文本形式）
	 */
	default String hash(final String algorithmJavaName, final String value, final Charset encoding, boolean toUpperCase) { return HashFactoryDefaults.$default$hash(this, algorithmJavaName, value, encoding, toUpperCase); }

	/**
	 * Overload without an encoding, which the doc above marks as optional.
	 */
	default String hash(final String algorithmJavaName, final String value, boolean toUpperCase) { return HashFactoryDefaults.$default$hash(this, algorithmJavaName, value, toUpperCase); }

	/**
	 * Hash 算法（流）
	 * @param algorithmJavaName 算法 Java 名称
	 * @param value 流
	 * @param toUpperCase 是否转为大写
	 * @return HashValue 哈希值（文本形式）
	 */
	default String hash(final String algorithmJavaName, final InputStream value, boolean toUpperCase) { return HashFactoryDefaults.$default$hash(this, algorithmJavaName, value, toUpperCase); }

	/**
	 * Hash 算法（bytes）
	 * @param algorithmJavaName 算法 Java 名称
	 * @param value 字节数组（字节串）
	 * @param toUpperCase 是否转为大写
	 * @return HashValue 哈希值（文本形式）
	 */
	default String hash(final String algorithmJavaName, final byte[] value, boolean toUpperCase) { return HashFactoryDefaults.$default$hash(this, algorithmJavaName, value, toUpperCase); }

	/**
	 * 哈希值（文本形式） 有效性（正则）
	 * @param value 哈希值
	 * @param minHex 最小长度（16 进制）
	 * @return 合法为 true
	 */
	default boolean valid(final String value, int minHex) { return HashFactoryDefaults.$default$valid(this, value, minHex); }

	/**
	 * These return the raw digest bytes, while hash returns the value as text and can upper-case
	 * it.
	 */
	default byte[] hashBytes(final String algorithmJavaName, final File value) { return HashFactoryDefaults.$default$hashBytes(this, algorithmJavaName, value); }

	default byte[] hashBytes(final String algorithmJavaName, final String value) { return HashFactoryDefaults.$default$hashBytes(this, algorithmJavaName, value); }

	default byte[] hashBytes(final String algorithmJavaName, final InputStream value) { return HashFactoryDefaults.$default$hashBytes(this, algorithmJavaName, value); }

	default byte[] hashBytes(final String algorithmJavaName, final byte[] value) { return HashFactoryDefaults.$default$hashBytes(this, algorithmJavaName, value); }

	/**
	 * start and end are long, so a range can reach past the roughly 2 GiB limit of an int offset.
	 */
	default byte[] hashBytes(final String algorithmJavaName, final File value, final long start, final long end) { return HashFactoryDefaults.$default$hashBytes(this, algorithmJavaName, value, start, end); }

	default byte[] hashBytes(final String algorithmJavaName, final String value, final Charset encoding) { return HashFactoryDefaults.$default$hashBytes(this, algorithmJavaName, value, encoding); }

}
