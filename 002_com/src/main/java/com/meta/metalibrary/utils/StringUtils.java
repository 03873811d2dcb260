package com.meta.metalibrary.utils;

public class StringUtils {

    /** The first {@code maxLength} characters, for names in short labels. */
    public static String subShortNickName(String name, int maxLength) {
        if (name == null || name.length() <= maxLength) return name;
        return name.substring(0, maxLength);
    }
}
