package com.meta.xyx.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;

/** Share pictures: a screenshot with the app's banner below it. */
public class MergeBitmapUtil {

    /**
     * Draws {@code bitmap} with the drawable {@code bottomRes} stretched below it to the same
     * width and {@code bottomHeight} pixels, saves it as a PNG in the cache and returns its path
     * (null when it can't be written).
     */
    public static String mergetBitmap(Context context, Bitmap bitmap, int bottomRes, int bottomHeight) {
        Bitmap bottom = BitmapFactory.decodeResource(context.getResources(), bottomRes);
        Bitmap merged = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (bottom != null) {
            canvas.drawBitmap(bottom, null, new Rect(0, bitmap.getHeight(), bitmap.getWidth(), merged.getHeight()), null);
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            merged.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
