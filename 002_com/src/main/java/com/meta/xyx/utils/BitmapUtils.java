package com.meta.xyx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures for sharing: a view drawn to a bitmap, text written on a picture, bitmaps saved as files. */
public class BitmapUtils extends com.meta.metalibrary.utils.BitmapUtils {

    /** The view as it is drawn now. */
    public static Bitmap getBitmapByView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A copy of {@code background} with {@code content} written across its middle in {@code paint}. */
    public static Bitmap combineBitmapsAndContent(Bitmap background, String content, Context context, Paint paint) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float x = (result.getWidth() - paint.measureText(content)) / 2;
        float y = (result.getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(content, x, y, paint);
        return result;
    }

    /** Saves a PNG named {@code name} under the app's folder and returns its path, or null when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File file = new File(FileUtil.initPath(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
