/*
 * Small file helpers: they find or create a folder on external storage, write text in UTF-8 in the
 * background or on the calling thread, copy one file to another, and read a text file into a
 * single string. Every I/O error is printed and swallowed, so callers get no failure signal.
 * writeText hands its work to Async and returns at once, while the other methods finish before
 * they return.
 */
package core.meta.metaapp.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import core.meta.metaapp.common.async.Async;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class CommonFileUtil {
    private static final String TAG = "FileUtil";
    //需要创建文件夹的路径
    private static final File parentPath = Environment.getExternalStorageDirectory();
    private static final String DST_FOLDER_NAME = "MetaApp";
    //程序的存储路径
    private static String storagePath = "";

    public static final String lineSeparator = System.getProperty("line.separator");

    /**
     * 初始化保存路径
     */
    public static String initPath() {
        // An empty string means the path is not yet built. The first call builds the path and
        // makes its folders; later calls return the cached value without checking that the folder
        // still exists.
        if ("".equals(storagePath)) {
            storagePath = parentPath.getAbsolutePath() + "/"
                    + DST_FOLDER_NAME;
            File f = new File(storagePath);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return storagePath;
    }

    public static void writeTextWithAdd(String log, File file){
        writeText(log, file, true);
    }
    /**
     * 将字符串写入到文本文件中
     */
    public static void writeText(String log, File file, boolean isAdd) {
        // Empty text or a null file is dropped before queuing, so no task is scheduled for it.
        if (TextUtils.isEmpty(log) || file == null) {
            return;
        }
        Async.execute(()-> writeTextSync(log, file, isAdd));
    }

    /**
     * isAdd true appends and false truncates. A file with no parent path makes getParentFile
     * return null, and the outer handler catches the exception that follows.
     */
    public static void writeTextSync(String log, File file, boolean isAdd) {
        try {
            //表示不存在则创建
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos=null;
            BufferedWriter bw = null;
            try {
                fos = new FileOutputStream(file,isAdd);
                bw = new BufferedWriter(new OutputStreamWriter(fos,"UTF-8"));
                bw.write(log);
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                // Closing the BufferedWriter flushes it and also closes the wrapped writer and
                // stream, so fos is not closed on its own.
                if(bw!=null){
                    try {
                        bw.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyFile(File fromFile, File toFile){
        FileInputStream ins = null;
        FileOutputStream out = null;
        try {
            // Parent folders are made only when the target is absent. An existing target is
            // overwritten from the start, not appended to.
            if (!toFile.exists()) {
                try {
                    toFile.getParentFile().mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ins = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            // Copies in 1024-byte chunks until read returns -1.
            byte[] b = new byte[1024];
            int n = 0;
            while ((n = ins.read(b)) != -1) {
                out.write(b, 0, n);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从文件读取string字符串
     */
    public static String readFile(String path) {
        File file = new File(path);
        StringBuilder sb = new StringBuilder();
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // Uses the platform default charset, unlike the UTF-8 that writeTextSync uses.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                String line = null;
                // readLine drops line terminators and they are not added back, so a file holding
                // "a" and "b" on two lines yields "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                fileInputStream.close();
                return sb.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Lazy.close(fileInputStream);
            }
        }
        // Reached for a missing file or after a read error, so an empty result cannot be told
        // apart from an empty file.
        return "";
    }
}
