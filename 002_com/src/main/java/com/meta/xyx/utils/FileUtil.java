package com.meta.xyx.utils;

import android.graphics.Bitmap;

import com.meta.xyx.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's files under the name the older callers import; adds saving pictures.
 */
public class FileUtil extends com.meta.xyx.data.FileUtil {

    /**
     * Saves the picture as a PNG under the app's folder and returns its path, or null.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(Constants.FILE_BASE + "/image", System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
