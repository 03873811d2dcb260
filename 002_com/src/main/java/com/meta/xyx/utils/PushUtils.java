package com.meta.xyx.utils;

/** The push token of the signed-in user; this build carries no push SDK, so there is no token to send. */
public class PushUtils {
    public static void sendPushToken() {
    }
}
