package com.dalnomex.sdk.wmsdk.utils;

public final class StringUtils {

    /**
     * True for null and for a text of no characters.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
