package com.meta.xyx.utils;

/**
 * Turns a numeric user id into the user's invite code (base 36, upper case).
 */
public class InviteCodeUtil {
    public static String encode(long userId) {
        return Long.toString(userId, 36).toUpperCase();
    }
}
