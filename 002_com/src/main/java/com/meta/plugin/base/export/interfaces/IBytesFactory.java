/*
 * Declares the byte and string conversions the plugin side can call: encoding and decoding with a
 * default or explicit charset, writing into caller buffers at an offset, and byte-range equality.
 */
package com.meta.plugin.base.export.interfaces;

import java.nio.charset.Charset;

public interface IBytesFactory {
    String bytes2string(byte[] value);

    String readString(byte[] bytes, int offset);

    byte[] string2bytes(String value);

    int writeString(String value, byte[] bytes, int offset);

    boolean isEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int length);

    String readString(Charset charset, byte[] bytes, int offset);

    int writeString(String value, Charset charset, byte[] bytes, int offset);

    boolean isEquals(byte[] first, byte[] second);
}
