/*
 * Provides static helpers for files on external storage. initPath builds a MetaApp folder under
 * the external storage root the first time it is called, creates it, and caches its path.
 * writeText hands a UTF-8 text write to a background pool, while writeTextSync does the same write
 * on the calling thread. copyFile copies one file's bytes to another. Every method reports I/O
 * failures by printing the stack trace and returning normally, so callers cannot tell whether a
 * write or copy succeeded.
 */
package core.meta.metaapp.common.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class CommonFileUtil {

    private static final String TAG = "FileUtil";

    private static final String DST_FOLDER_NAME = "MetaApp";

    /**
     * Empty until the first initPath call. After that it holds the cached absolute folder path,
     * and the directory check is skipped.
     */
    private static String storagePath = "";

    /**
     * Captured once when the class loads, so initPath always builds on the storage root seen at
     * that moment.
     */
    private static final File parentPath = Environment.getExternalStorageDirectory();

    public static final String lineSeparator = System.getProperty("line.separator");


    public static String initPath() {
        if ("".equals(storagePath)) {
            storagePath = parentPath.getAbsolutePath() + "/" + DST_FOLDER_NAME;
            File f = new File(storagePath);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return storagePath;
    }


    public static void writeTextWithAdd(String log, File f) {
        writeText(log, f, true);
    }

    /**
     * 异步写入日志到sd卡
     */
    public static void writeText(final String log, final File f, final boolean isAdd) {
        // Empty text or a null file is dropped before any task is queued.
        if (TextUtils.isEmpty(log) || f == null) {
            return;
        }

        // The call returns at once. Tasks on this shared pool may run in parallel, so writes from
        // separate calls to one file have no fixed order.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                writeTextSync(log, f, isAdd);
            }
        });
    }


    public static void writeTextSync(String log, File f, boolean isAdd) {

        try {
            // If the file has no parent path, getParentFile() returns null. The resulting
            // exception lands in the outer catch and nothing is written.
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }

            if (!f.exists()) {
                f.createNewFile();
            }

            BufferedWriter bwr = null;
            try {
                // When isAdd is true the text is appended to the end of the file; when false the
                // file is truncated first.
                FileOutputStream fos = new FileOutputStream(f, isAdd);
                bwr = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
                bwr.write(log);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                try {
                    if (bwr != null) {
                        bwr.close();
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 复制文件
     */
    public static void copyFile(File src, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            // Only parent directories are created here. The output stream below creates dest, or
            // truncates it if it exists.
            if (!dest.exists()) {
                try {
                    dest.getParentFile().mkdirs();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            int temp;

            // Copies 1 KB at a time and writes only the temp bytes each read returned, so the last
            // partial chunk is not padded.
            byte[] buf = new byte[1024];
            while ((temp = in.read(buf)) != -1) {
                out.write(buf, 0, temp);
            }
            out.flush();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
}
