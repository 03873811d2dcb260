package com.meta.xyx.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Values kept in a plain file that every process of the app reads anew (game processes read what
 * the main one wrote), unlike SharedPreferences, which each process caches.
 */
public class FileSharedPreUtil {
    private static final String FILE = "file_shared_pre.properties";

    public static synchronized String getString(Context context, String key, String defValue) {
        return load(context).getProperty(key, defValue);
    }

    public static synchronized void saveString(Context context, String key, String value) {
        Properties properties = load(context);
        properties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE))) {
            properties.store(out, null);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private static Properties load(Context context) {
        Properties properties = new Properties();
        File file = new File(context.getFilesDir(), FILE);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return properties;
    }
}
