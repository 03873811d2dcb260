/*
 * Computes message digests of byte arrays, strings, files, file ranges and streams through
 * java.security.MessageDigest, and renders them as lower- or upper-case hex. Each Template binds
 * one algorithm name and forwards its calls to the static HashCalc routines; their hash variants
 * pass the result of hashBytes into hex, and get uses lower case. Every Template adds itself to
 * ALL when built, which lets ANY look a template up by name. Failures give null instead of
 * throwing, and most routines also print the stack trace.
 */
package com.meta.plugin.loader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

public class Hash {

    private static final char[] hexDigitsUpper = "0123456789ABCDEF".toCharArray();
    private static final char[] hexDigitsLower = "0123456789abcdef".toCharArray();
    private static final int DEFAULT_BUFF_LENGTH = 16 << 10;

    /**
     * Each byte becomes two characters, high nibble first. The & 15 removes the sign bits that >>
     * 4 copies into a negative byte, so 0xAB gives the indexes 10 and 11, that is "ab" or "AB". A
     * null input, such as a failed digest, comes back as null.
     */
    public static String hex(byte[] data, boolean lower) {
        if (data == null) return null;
        try {
            char[] hex = lower ? hexDigitsLower : hexDigitsUpper;
            char[] out = new char[data.length << 1];
            for (int i = 0; i < data.length; i++) {
                int iMul2 = i << 1;
                out[iMul2] = hex[(data[i] >> 4) & 15];
                out[iMul2 + 1] = hex[(data[i]) & 15];
            }
            return new String(out);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final boolean DEFAULT_LOWER = true;

    /**
     * Must stay declared above the templates: static fields initialize in order and each Template
     * constructor adds itself here, so moving it below them would leave it null during those
     * constructors.
     */
    private static final Set<Template> ALL = new HashSet<>();

    public static final Template MD5 = new Template("MD5");

    public static final Template SHA = new Template("SHA");

    public static final Template SHA1 = new Template("SHA1");

    public static final Template SHA256 = new Template("SHA-256");

    public static final Template SHA512 = new Template("SHA-512");

    /**
     * Compares names ignoring case, so "sha-256" finds SHA256. An unknown name gives null, and a
     * null name throws NullPointerException.
     */
    public static Template ANY(String hashCode) {
        for (Template template : ALL) {
            if (hashCode.equalsIgnoreCase(template.code)) return template;
        }
        return null;
    }

    public static class Template extends HashCalc {
        public final String code;
        private final int validLength;

        Template(String code) {
            ALL.add(this);
            this.code = code;
            // Hashes a one-character sample once to learn the hex length this algorithm produces,
            // e.g. 32 for MD5 and 64 for SHA-256.
            this.validLength = hash(code, "1", DEFAULT_LOWER).length();
        }

        /**
         * Accepts only strings of the expected length made of digits plus hex letters of a single
         * case. The state below records the case of the first letter seen, so mixing 'a' and 'B'
         * fails. A string of digits alone passes.
         */
        public boolean valid(String hex) {
            if (hex == null) return false;
            if (hex.length() != validLength) return false;
            //0 - undefined;  1 - lower; 2 - upper
            int hexLetter = 0;
            for (int index = 0; index < hex.length(); index++) {
                char ch = hex.charAt(index);
                if (ch < '0' || ch > '9') {
                    if (ch >= 'A' && ch <= 'F') {
                        if (hexLetter == 1) return false;
                        hexLetter = 2;
                    } else if (ch >= 'a' && ch <= 'f') {
                        if (hexLetter == 2) return false;
                        hexLetter = 1;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }

        public byte[] getBytes(byte[] data) {
            return hashBytes(this.code, data);
        }

        public byte[] getBytes(String data) {
            return hashBytes(this.code, data);
        }

        public byte[] getBytes(String data, Charset charset) {
            return hashBytes(this.code, data, charset);
        }

        public byte[] getBytes(File file) {
            return hashBytes(this.code, file);
        }


        public byte[] getBytes(InputStream inputStream) {
            return hashBytes(this.code, inputStream);
        }

        public byte[] getBytes(File file, long start, long end) {
            return hashBytes(this.code, file, start, end);
        }

        public String get(byte[] data) {
            return hash(this.code, data, DEFAULT_LOWER);
        }

        public String get(String data) {
            return hash(this.code, data, DEFAULT_LOWER);
        }

        public String get(String data, Charset charset) {
            return hash(this.code, data, charset, DEFAULT_LOWER);
        }

        public String get(File file) {
            return hash(this.code, file, DEFAULT_LOWER);
        }

        public String get(InputStream inputStream) {
            return hash(this.code, inputStream, DEFAULT_LOWER);
        }

        public String get(File file, long start, long end) {
            return hash(this.code, file, start, end, DEFAULT_LOWER);
        }

        public String getLower(byte[] data) {
            return hash(this.code, data, true);
        }

        public String getLower(String data) {
            return hash(this.code, data, true);
        }

        public String getLower(String data, Charset charset) {
            return hash(this.code, data, charset, true);
        }

        public String getLower(File file) {
            return hash(this.code, file, true);
        }

        public String getLower(InputStream inputStream) {
            return hash(this.code, inputStream, true);
        }

        public String getLower(File file, long start, long end) {
            return hash(this.code, file, start, end, true);
        }

        public String getUpper(byte[] data) {
            return hash(this.code, data, false);
        }

        public String getUpper(String data) {
            return hash(this.code, data, false);
        }

        public String getUpper(String data, Charset charset) {
            return hash(this.code, data, charset, false);
        }

        public String getUpper(File file) {
            return hash(this.code, file, false);
        }

        public String getUpper(InputStream inputStream) {
            return hash(this.code, inputStream, false);
        }

        public String getUpper(File file, long start, long end) {
            return hash(this.code, file, start, end, false);
        }
    }

    static class HashCalc {

        static byte[] hashBytes(String hash, byte[] data) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(hash);
                return messageDigest.digest(data);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        static String hash(String hash, byte[] data, boolean lower) {
            return Hash.hex(hashBytes(hash, data), lower);
        }


        static byte[] hashBytes(String hash, String data) {
            // Strings hashed without a given charset are encoded as UTF-8.
            return hashBytes(hash, data, Charset.forName("UTF-8"));
        }

        static String hash(String hash, String data, boolean lower) {
            return Hash.hex(hashBytes(hash, data), lower);
        }


        static byte[] hashBytes(String hash, String data, Charset charset) {
            return hashBytes(hash, data.getBytes(charset));
        }

        static String hash(String hash, String data, Charset charset, boolean lower) {
            return Hash.hex(hashBytes(hash, data, charset), lower);
        }


        static byte[] hashBytes(String hash, File file) {

            InputStream inputStream = null;

            try {
                // Opens the file and defers to the stream variant; the finally block closes the
                // stream on success and on failure.
                inputStream = new FileInputStream(file);

                return hashBytes(hash, inputStream);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                IO.close(inputStream);
            }
        }

        static String hash(String hash, File data, boolean lower) {
            return Hash.hex(hashBytes(hash, data), lower);
        }

        /**
         * Reads to the end of the stream in 16384-byte chunks and leaves closing the stream to the
         * caller. Any exception, including an unknown algorithm name, is swallowed and gives null
         * without a stack trace.
         */
        static byte[] hashBytes(String hash, InputStream inputStream) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(hash);

                byte[] buffer = new byte[DEFAULT_BUFF_LENGTH];

                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, read);
                }

                return messageDigest.digest();
            } catch (Exception e) {
            }
            return null;
        }

        static String hash(String hash, InputStream data, boolean lower) {
            return Hash.hex(hashBytes(hash, data), lower);
        }

        /**
         * Hashes bytes from start up to but not including end, so start 10 and end 20 hashes 10
         * bytes. When a read passes the limit, the surplus is trimmed from that chunk before the
         * last update. If the file ends first, the digest covers only the bytes that were there.
         */
        static byte[] hashBytes(String hash, File file, long start, long end) {

            RandomAccessFile randomAccessFile = null;

            try {

                long readCount = end - start;

                randomAccessFile = new RandomAccessFile(file, "r");

                randomAccessFile.seek(start);

                int read;
                MessageDigest messageDigest = MessageDigest.getInstance(hash);
                byte[] buff = new byte[DEFAULT_BUFF_LENGTH];
                long sum = 0;

                while ((read = randomAccessFile.read(buff)) != -1) {
                    sum += read;
                    if (sum > readCount) {
                        // E.g. a limit of 20000 with a 16384-byte buffer: the second read brings
                        // sum to 32768, so 12768 bytes are dropped and 3616 are kept.
                        read -= (int) (sum - readCount);
                        messageDigest.update(buff, 0, read);
                        break;
                    }
                    messageDigest.update(buff, 0, read);
                }
                return messageDigest.digest();

            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                IO.close(randomAccessFile);
            }

        }

        static String hash(String hash, File file, long start, long end, boolean lower) {
            return Hash.hex(hashBytes(hash, file, start, end), lower);
        }

    }
}
