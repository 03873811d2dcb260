package core.meta.metaapp.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * File helpers of the oldest core generation.
 */
public class FileUtils {

    /**
     * Writes the bitmap as a PNG, creating the folder; false when that fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            FileOp.mkDir(file.getAbsoluteFile().getParentFile());
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        } finally {
            Lazy.close(out);
        }
    }
}
