/*
 * Adapts the shared byte codec to the plugin-facing IBytesFactory contract. Every method forwards
 * its arguments unchanged to the static BytesCodec method of the same shape and returns its
 * result. Encoding, charset defaults, bounds handling and null behaviour therefore all come from
 * BytesCodec.
 */
package com.meta.plugin.base.export;

import com.meta.p4n.b2e.BytesCodec;
import com.meta.plugin.base.export.interfaces.IBytesFactory;

import java.nio.charset.Charset;

public class ExportedBytesFactory implements IBytesFactory {
    @Override
    public String bytes2string(byte[] value) {
        return BytesCodec.bytes2string(value);
    }

    @Override
    public String readString(byte[] bytes, int offset) {
        return BytesCodec.readString(bytes, offset);
    }

    @Override
    public byte[] string2bytes(String value) {
        return BytesCodec.string2bytes(value);
    }

    @Override
    public int writeString(String value, byte[] bytes, int offset) {
        return BytesCodec.writeString(value, bytes, offset);
    }

    /**
     * Compares a window of length bytes starting at each given offset; any range checking is left
     * to BytesCodec.
     */
    @Override
    public boolean isEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        return BytesCodec.isEquals(first, firstOffset, second, secondOffset, length);
    }

    @Override
    public String readString(Charset charset, byte[] bytes, int offset) {
        return BytesCodec.readString(charset, bytes, offset);
    }

    @Override
    public int writeString(String value, Charset charset, byte[] bytes, int offset) {
        return BytesCodec.writeString(value, charset, bytes, offset);
    }

    @Override
    public boolean isEquals(byte[] first, byte[] second) {
        return BytesCodec.isEquals(first, second);
    }
}
