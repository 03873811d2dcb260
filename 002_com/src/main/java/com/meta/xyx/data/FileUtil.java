package com.meta.xyx.data;

import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The host's files under {@link Constants#FILE_BASE} and its usage counters.
 */
public class FileUtil {
    public static final String lineSeparator = System.getProperty("line.separator", "\n");
    private static final String PHONE_SOFT_CONFIG = "phone_soft_config";
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** One thread, so writes to a file land in the order they were asked for. */
    private static final Executor WRITER = Executors.newSingleThreadExecutor();

    public static String initPath() {
        new File(Constants.FILE_BASE).mkdirs();
        return Constants.FILE_BASE;
    }

    /**
     * The file's text, or "" when it can't be read.
     */
    public static String file2String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes on the writer thread; see {@link #writeTextSync}.
     */
    public static void writeText(final String text, final File file, final boolean append) {
        WRITER.execute(() -> writeTextSync(text, file, append));
    }

    /**
     * Writes the text to the file, after what it holds when append is true; creates its folder.
     */
    public static boolean writeTextSync(String text, File file, boolean append) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    public static void savePhoneSoftConfig(String json) {
        writeTextSync(json, new File(Constants.FILE_BASE, PHONE_SOFT_CONFIG), false);
    }

    public static String getPhoneSoftConfige() {
        return file2String(new File(Constants.FILE_BASE, PHONE_SOFT_CONFIG));
    }

    /**
     * On how many days the app was used, counting today.
     */
    public static int getUseDays() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int days = SharedPrefUtil.getInt(MyApp.mContext, com.meta.xyx.utils.SharedPrefUtil.KEY_PLAY_DAYS, 0);
        if (days == 0 || SharedPrefUtil.getInt(MyApp.mContext, com.meta.xyx.utils.SharedPrefUtil.KEY_DATE, -1) != today) {
            days++;
            SharedPrefUtil.saveInt(MyApp.mContext, com.meta.xyx.utils.SharedPrefUtil.KEY_PLAY_DAYS, days);
            SharedPrefUtil.saveInt(MyApp.mContext, com.meta.xyx.utils.SharedPrefUtil.KEY_DATE, today);
        }
        return days;
    }

    /**
     * Whole days since the app was first used.
     */
    public static int getDaysSinceFirstLaunch() {
        long first = SharedPrefUtil.getLong(MyApp.mContext, com.meta.xyx.utils.SharedPrefUtil.KEY_FIRST_ENTRY_TIME, 0);
        if (first == 0) {
            first = System.currentTimeMillis();
            SharedPrefUtil.saveLong(MyApp.mContext, com.meta.xyx.utils.SharedPrefUtil.KEY_FIRST_ENTRY_TIME, first);
        }
        return (int) ((System.currentTimeMillis() - first) / DAY);
    }
}
