package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.meta.xyx.MyApp;

public class UIUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(MyApp.mContext, colorId);
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** The screen's content with {@code top} pixels cut off above and {@code bottom} below. */
    public static Bitmap captureContent(Activity activity, int top, int bottom) {
        View content = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), Math.max(1, content.getHeight() - top - bottom), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, -top);
        content.draw(canvas);
        return bitmap;
    }
}
