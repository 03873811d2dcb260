package com.meta.android.bobtail.util;

import java.security.MessageDigest;

/**
 * Hex MD5 of a text, used to name cached files.
 */
public final class HashUtils {

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static final class Hasher {
        public static String hash(String text) {
            return md5(text);
        }
    }

    public static final class Digest {
        public static String hash(String text) {
            return md5(text);
        }
    }
}
