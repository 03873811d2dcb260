/*
 * Declares hashing services keyed by an algorithm name, offering each input kind twice: hash
 * returns hexadecimal text in the requested case, and hashBytes returns the raw digest. valid
 * checks a hex string's length and characters without hashing.
 */
package com.meta.plugin.base.export.interfaces;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface IHashFactory {
    String hash(String algo, byte[] content, boolean toUpperCase);

    byte[] hashBytes(String algo, String str);

    /**
     * ExportedHashFactory also rejects strings that mix upper- and lower-case hex letters.
     */
    boolean valid(String str, int length);

    String hash(String algo, String str, boolean toUpperCase);

    String hash(String algo, String str, Charset charset, boolean toUpperCase);

    byte[] hashBytes(String algo, byte[] content);

    byte[] hashBytes(String algo, String str, Charset charset);

    String hash(String algo, File file, boolean toUpperCase);

    byte[] hashBytes(String algo, File file);

    String hash(String algo, InputStream inputStream, boolean toUpperCase);

    byte[] hashBytes(String algo, InputStream inputStream);

    String hash(String algo, File file, long start, long end, boolean toUpperCase);

    byte[] hashBytes(String algo, File file, long start, long end);
}
