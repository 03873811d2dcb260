package com.meta.xyx.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SHA1 {

    /** The SHA-1 of the text's UTF-8 bytes, in lower-case hex. */
    public static String encode(String text) {
        try {
            return Md5.hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
