/*
 * Reads and writes simple values in the app-private preferences file named "shudong"; every
 * accessor opens it through getSharedPreference, so all keys share that one file.
 */
package com.meta.xyx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 操作SharedPreferences的工具类
 *
 */
public class SPUtils {

    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences("shudong", Context.MODE_PRIVATE);
    }

    /**
     * 存入键值对
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, Object value) {
        // Only String, Integer and Boolean values are stored; any other type, null included,
        // writes nothing, though commit still runs. commit saves synchronously on the calling
        // thread.
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        // A missing key yields null here, 0 from getInt without a default, and false from
        // getBoolean.
        return sp.getString(key, null);
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getBoolean(key, false);
    }

}
