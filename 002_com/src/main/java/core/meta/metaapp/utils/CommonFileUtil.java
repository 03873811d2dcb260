/*
 * File helpers for an app folder on external storage: resolving that folder, writing text, and
 * copying files. Text writes can run on AsyncTask's shared thread pool or on the caller's thread.
 * Every error is printed, not thrown.
 */
package core.meta.metaapp.utils;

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

/**
 * 文件管理的工具类
 */
public class CommonFileUtil {

  private static final String DST_FOLDER_NAME = "MetaApp";

  private static final String TAG = "FileUtil";
  private static final File parentPath = Environment.getExternalStorageDirectory();
  /**
   * An empty string means initPath has not resolved the folder yet.
   */
  private static String storagePath = "";
  public static final String lineSeparator = System.getProperty("line.separator");

  /** 初始化保存路径 **/
  public static String initPath(){
    // Resolves and creates the MetaApp folder only on the first call, then returns the cached
    // path. The mkdirs result is not checked.
    if("".equals(storagePath)){
      storagePath = parentPath.getAbsolutePath() + "/" + DST_FOLDER_NAME;
      File f = new File(storagePath);
      if(!f.exists()){
        f.mkdirs();
      }
    }
    return storagePath;
  }

  /** 将字符串写入到文本文件中 **/
  public static void writeTextWithAdd(String content, final File file){
    // Appends content to the file without waiting for the write.
    writeText(content,file,true);
  }

  /** 将字符串写入到文本文件中 **/
  public static void writeText(final String log, final File file, final boolean isAdd) {
    // Empty text or a null file is ignored, and nothing is queued.
    if (TextUtils.isEmpty(log) || file == null) {
      return;
    }
    // Runs on a shared thread pool, so two calls are not guaranteed to write in call order, and
    // the caller never learns of a failure.
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
      @Override public void run() {
        writeTextSync(log, file, isAdd);
      }
    });
  }

  /**将字符串写入到文本文件中**/
  public static void writeTextSync(String log,File file, boolean isAdd) {
    BufferedWriter writer = null;
    try {
      // Creates missing parent folders and the file first. When isAdd is false, the stream
      // truncates existing content.
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      if (!file.exists()) {
        file.createNewFile();
      }
      FileOutputStream fos = new FileOutputStream(file, isAdd);
      // Text is always encoded as UTF-8; closing the writer also closes the file stream.
      writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
      writer.write(log);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception e) {
          ThrowableExtension.printStackTrace(e);
        }
      }
    }
  }

  /** copy文件的操作 **/
  public static void copyFile(File source,File target){
    int length = 0;
    FileInputStream in = null;
    FileOutputStream out = null;
    try {
      // Overwrites target if it exists. Errors are only logged, and a partly written target may remain.
      if (!target.exists()){
        try {
          target.getParentFile().mkdirs();
        }catch (Exception e){
          ThrowableExtension.printStackTrace(e);
        }
      }
      in = new FileInputStream(source);
      out = new FileOutputStream(target);
      byte[] buffer=new byte[1024];
      // Copies in 1 KB chunks until the source reports end of stream.
      while ((length = in.read(buffer)) != -1){
        out.write(buffer, 0, length);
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
