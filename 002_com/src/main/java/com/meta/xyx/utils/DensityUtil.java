package com.meta.xyx.utils;

import android.content.Context;

import com.meta.xyx.MyApp;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(MyApp.mContext, dp);
    }
}
