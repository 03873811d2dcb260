package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once and kept in the SDK's preferences, for devices that give no usable id.
 */
public final class UuidUtil {

    public static String getUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("bobtail_sdk", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
