package com.meta.xyx.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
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
        File dir = context.getFilesDir();
        File tmp = new File(dir, FILE + ".tmp");
        try (RandomAccessFile lockFile = new RandomAccessFile(new File(dir, FILE + ".lock"), "rw");
             FileLock lock = lockFile.getChannel().lock()) {
            Properties properties = load(context);
            properties.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(tmp)) {
                properties.store(out, null);
            }
            if (!tmp.renameTo(new File(dir, FILE))) {
                throw new IOException("rename failed");
            }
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
