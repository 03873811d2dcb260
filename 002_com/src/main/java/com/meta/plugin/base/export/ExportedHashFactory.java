/*
 * Computes message digests over byte arrays, strings, files, file ranges and streams by handing
 * them to BinaryCodec.digest. The hash variants then render the digest as hexadecimal through
 * HexFormatter in the requested letter case, while the hashBytes variants return it raw. Depending
 * on the overload, strings become bytes with UTF-8, with a caller-chosen charset, or inside
 * BinaryCodec itself. valid checks the shape of a hex string without hashing anything.
 */
package com.meta.plugin.base.export;

import com.meta.p4n.b2e.BinaryCodec;
import com.meta.p4n.b2e.Charsets;
import com.meta.p4n.b2e.HexFormatter;
import com.meta.plugin.base.export.interfaces.IHashFactory;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

public class ExportedHashFactory implements IHashFactory {
    @Override
    public String hash(String algo, byte[] content, boolean toUpperCase) {
        return HexFormatter.format(BinaryCodec.digest(algo, content), toUpperCase);
    }

    @Override
    public byte[] hashBytes(String algo, String str) {
        return BinaryCodec.digest(algo, str.getBytes(Charsets.UTF_8));
    }

    /**
     * Accepts only a string of exactly len characters made of 0-9 plus hex letters of a single
     * case; s records which case has appeared, so a mix is rejected. Example: "ab12" with len 4
     * passes, "aB12" fails at 'B' because s is already 1, "00ff" passes, and "" with len 0 passes.
     */
    @Override
    public boolean valid(String str, int len) {
        if (str == null || str.length() != len) {
            return false;
        }
        // 0: no letter case seen yet, 1: lower case seen, 2: upper case seen
        int s = 0;
        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            if (c >= 0x30 && c <= 0x39) {
                continue;
            }
            if (c >= 0x41 && c <= 0x46) {//A-F
                if(s == 1)return false;
                s = 2;
                continue;
            }
            //a-f
            if (c < 0x61 || c > 0x66 || s == 2) {
                return false;
            }
            s = 1;
        }
        return true;
    }

    /**
     * The String goes to BinaryCodec.digest as is, so its byte encoding is whatever that overload
     * chooses, unlike the UTF-8 and explicit-charset overloads.
     */
    @Override
    public String hash(String algo, String str, boolean toUpperCase) {
        return HexFormatter.format(BinaryCodec.digest(algo, str), toUpperCase);
    }

    @Override
    public String hash(String algo, String str, Charset charset, boolean toUpperCase) {
        return HexFormatter.format(BinaryCodec.digest(algo, str.getBytes(charset)), toUpperCase);
    }

    @Override
    public byte[] hashBytes(String algo, byte[] content) {
        return BinaryCodec.digest(algo, content);
    }

    @Override
    public byte[] hashBytes(String algo, String str, Charset charset) {
        return BinaryCodec.digest(algo, str.getBytes(charset));
    }

    @Override
    public String hash(String algo, File file, boolean toUpperCase) {
        return HexFormatter.format(BinaryCodec.digest(algo, file), toUpperCase);
    }

    @Override
    public byte[] hashBytes(String algo, File file) {
        return BinaryCodec.digest(algo, file);
    }

    @Override
    public String hash(String algo, InputStream inputStream, boolean toUpperCase) {
        return HexFormatter.format(BinaryCodec.digest(algo, inputStream), toUpperCase);
    }

    @Override
    public byte[] hashBytes(String algo, InputStream inputStream) {
        return BinaryCodec.digest(algo, inputStream);
    }

    @Override
    public String hash(String algo, File file, long start, long end, boolean toUpperCase) {
        return HexFormatter.format(BinaryCodec.digest(algo, file, start, end), toUpperCase);
    }

    @Override
    public byte[] hashBytes(String algo, File file, long start, long end) {
        return BinaryCodec.digest(algo, file, start, end);
    }
}
