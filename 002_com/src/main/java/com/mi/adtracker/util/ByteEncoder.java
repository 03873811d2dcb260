package com.mi.adtracker.util;

import android.util.Base64;

/**
 * Encodes an event's bytes for the tracker's wire: URL-safe Base64 on one line.
 */
public final class ByteEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
