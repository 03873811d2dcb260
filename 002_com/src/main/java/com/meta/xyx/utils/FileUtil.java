package com.meta.xyx.utils;

import android.graphics.Bitmap;

import com.meta.xyx.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Files in the app's folder on the external storage ({@link Constants#FILE_BASE}). */
public class FileUtil {
    private static final String SOFT_CONFIG = "soft_config.txt";

    /** Makes the app's folder if missing and returns its path. */
    public static String initPath() {
        new File(Constants.FILE_BASE).mkdirs();
        return Constants.FILE_BASE;
    }

    /** The file's text, or null when it can't be read. */
    public static String file2String(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes (or appends) the text on a background thread. */
    public static void writeText(String text, File file, boolean append) {
        AsyncTaskP.executeParallel(() -> writeTextSync(text, file, append));
    }

    public static void writeTextSync(String text, File file, boolean append) {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(text);
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }

    /** The device details saved by {@link #savePhoneSoftConfig}, or null. */
    public static String getPhoneSoftConfige() {
        return file2String(new File(initPath(), SOFT_CONFIG));
    }

    public static void savePhoneSoftConfig(String json) {
        writeTextSync(json, new File(initPath(), SOFT_CONFIG), false);
    }

    /** Saves a PNG under the app's folder and returns its path, or null when it can't be written. */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(initPath() + "/share", System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
