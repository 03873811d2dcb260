package com.meta.xyx.data;

import android.content.Context;

import com.meta.xyx.MyApp;

import java.util.HashMap;
import java.util.List;

/**
 * The host's preferences under the name the newer callers import: the same "meta_app" store as
 * {@link com.meta.xyx.utils.SharedPrefUtil}, plus overloads that use the application context.
 */
public class SharedPrefUtil {
    public static final String KEY_CHEAT = "key_user_cheat";
    public static final String KEY_PUSH_TOKEN = "key_push_token";

    private static Context context() {
        return MyApp.mContext;
    }

    public static void init(Context context) {
        com.meta.xyx.utils.SharedPrefUtil.init(context);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        com.meta.xyx.utils.SharedPrefUtil.saveBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return com.meta.xyx.utils.SharedPrefUtil.getBoolean(context, key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        saveBoolean(context(), key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(context(), key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        com.meta.xyx.utils.SharedPrefUtil.saveInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return com.meta.xyx.utils.SharedPrefUtil.getInt(context, key, defValue);
    }

    public static void saveInt(String key, int value) {
        saveInt(context(), key, value);
    }

    public static int getInt(String key, int defValue) {
        return getInt(context(), key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        com.meta.xyx.utils.SharedPrefUtil.saveLong(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return com.meta.xyx.utils.SharedPrefUtil.getLong(context, key, defValue);
    }

    public static void saveLong(String key, long value) {
        saveLong(context(), key, value);
    }

    public static long getLong(String key, long defValue) {
        return getLong(context(), key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        com.meta.xyx.utils.SharedPrefUtil.saveString(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return com.meta.xyx.utils.SharedPrefUtil.getString(context, key, defValue);
    }

    public static void saveString(String key, String value) {
        saveString(context(), key, value);
    }

    public static String getString(String key, String defValue) {
        return getString(context(), key, defValue);
    }

    public static String getString(String key) {
        return getString(context(), key, "");
    }

    public static void remove(Context context, String key) {
        com.meta.xyx.utils.SharedPrefUtil.remove(context, key);
    }

    public static HashMap<String, String> getStringHashMap(Context context, String key, HashMap<String, String> defValue) {
        return com.meta.xyx.utils.SharedPrefUtil.getStringHashMap(context, key, defValue);
    }

    public static void saveStringHashMap(Context context, String key, HashMap<String, String> values) {
        com.meta.xyx.utils.SharedPrefUtil.saveStringHashMap(context, key, values);
    }

    public static List<String> getStringList(Context context, String key, List<String> defValue) {
        return com.meta.xyx.utils.SharedPrefUtil.getStringList(context, key, defValue);
    }

    public static void saveStringList(Context context, String key, List<String> values) {
        com.meta.xyx.utils.SharedPrefUtil.saveStringList(context, key, values);
    }

    public static String getLastTaskGame(Context context) {
        return com.meta.xyx.utils.SharedPrefUtil.getLastTaskGame(context);
    }

    /**
     * The cheat label of the user from the server's check (正常用户, 灰色作弊, ...).
     */
    public static void setCheat(String cheat) {
        saveString(KEY_CHEAT, cheat);
    }

    public static String getCheat() {
        return getString(KEY_CHEAT, "未知");
    }

    /**
     * The push channel and its token, as "channel,token".
     */
    public static void setPushToken(String token) {
        saveString(KEY_PUSH_TOKEN, token);
    }

    public static String getPushToken() {
        return getString(KEY_PUSH_TOKEN, "");
    }
}
